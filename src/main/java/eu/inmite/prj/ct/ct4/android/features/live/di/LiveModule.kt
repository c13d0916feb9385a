/*
 * Declares the Koin bindings for the live feature and wires the data source, repository, use cases
 * and view model in a chain where each layer gets the one below through get(). Because
 * createdAtStart is false, singletons are built on first request rather than when the module
 * loads. Dependencies not declared here, such as programDataSource and componentDependencies, are
 * resolved from whatever else is registered in the Koin graph.
 */
package eu.inmite.prj.ct.ct4.android.features.live.di

import eu.inmite.prj.ct.ct4.android.features.live.data.TvProgramDataSource
import eu.inmite.prj.ct.ct4.android.features.live.data.TvProgramRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.live.data.api.TvProgramApiDataSource
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.features.live.domain.usecase.GetLiveAndUpcomingPlannedProgramsUseCase
import eu.inmite.prj.ct.ct4.android.features.live.domain.usecase.GetLiveAndUpcomingPlannedProgramsUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.live.presentation.LiveScreenViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetCurrentBroadcastUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetCurrentBroadcastUseCaseImpl

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val liveModule = module(createdAtStart = false) {
    // Needs the ApolloClient registered under the "vecko" qualifier, because an unqualified client
    // would not satisfy this get().
    single<TvProgramDataSource> {
        TvProgramApiDataSource(
            apolloClient = get(named("vecko"))
        )
    }

    // One shared repository instance. bind also registers it under TvProgramRepository, so
    // consumers can request it by the interface type.
    single {
        TvProgramRepositoryImpl(
            tvProgramDataSource = get(),
            programDataSource = get(),
        )
    } bind (TvProgramRepository::class)

    // factory builds a new use case on every request, and bind lets it be injected as
    // GetCurrentBroadcastUseCase.
    factory {
        GetCurrentBroadcastUseCaseImpl(
            tvProgramRepository = get(),
        )
    } bind (GetCurrentBroadcastUseCase::class)

    factory {
        GetLiveAndUpcomingPlannedProgramsUseCaseImpl(get())
    } bind (GetLiveAndUpcomingPlannedProgramsUseCase::class)


    // A new view model is built per request, and all four of its dependencies are resolved by type
    // at that moment.
    factory {
        LiveScreenViewModel(
            getCurrentBroadcastUseCase = get(),
            getRemoteConfigPotemkinUseCase = get(),
            getLiveAndUpcomingPlannedProgramsUseCase = get(),
            componentDependencies = get()
        )
    }
}
