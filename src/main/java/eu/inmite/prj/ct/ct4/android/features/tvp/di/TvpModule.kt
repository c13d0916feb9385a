/*
 * Wires the TV program feature into Koin, from data sources through repositories and use cases to
 * the view model. Program data comes from an Apollo client qualified "vecko", through
 * TvProgramApiDataSource and TvProgramRepositoryImpl (which also takes ProgramDataSource), to
 * GetTvProgramUseCase. Reminders are stored by a local data source built from the Android context
 * and Moshi, wrapped by ReminderRepositoryImpl, and used by the set, cancel and get use cases. The
 * module relies on the ApolloClient, Moshi, ProgramDataSource and Android context being supplied
 * elsewhere when Koin starts.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.di

import androidx.lifecycle.SavedStateHandle
import com.apollographql.apollo.ApolloClient
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.features.live.data.TvProgramDataSource
import eu.inmite.prj.ct.ct4.android.features.live.data.TvProgramRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.live.data.api.TvProgramApiDataSource
import eu.inmite.prj.ct.ct4.android.features.live.domain.data.TvProgramRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.data.AlarmService
import eu.inmite.prj.ct.ct4.android.features.tvp.data.AlarmServiceImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.data.ReminderLocalDataSource
import eu.inmite.prj.ct.ct4.android.features.tvp.data.ReminderLocalDataSourceImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.data.ReminderRepositoryImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.CancelReminderUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.GetReminderUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCase
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCaseImpl
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.TvProgramViewModel
import eu.inmite.prj.ct.ct4.android.shared.data.program.ProgramDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetTvProgramUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.GetTvProgramUseCaseImpl
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin runs these lambdas lazily, so a missing dependency fails only when something first asks for
 * an instance that needs it.
 */
val tvpModule = module {
    // The qualifier must match the name under which the ApolloClient was registered, or resolution
    // fails.
    single<TvProgramDataSource> {
        TvProgramApiDataSource(
            get<ApolloClient>(qualifier = named("vecko"))
        )
    }

    // androidContext() only works if Koin was started with an Android context.
    single<ReminderLocalDataSource> {
        ReminderLocalDataSourceImpl(
            context = androidContext(),
            moshi = get<Moshi>()
        )
    }

    // A single AlarmService instance is shared by the set and cancel reminder use cases.
    single<AlarmService> {
        AlarmServiceImpl(androidContext())
    }

    /**
     *  repository instances
     */
    single {
        // The instance is registered under its concrete type and also bound to
        // TvProgramRepository, so get<TvProgramRepository>() returns this same singleton.
        TvProgramRepositoryImpl(
            tvProgramDataSource = get<TvProgramDataSource>(),
            programDataSource = get<ProgramDataSource>()
        )
    } bind TvProgramRepository::class

    single {
        ReminderRepositoryImpl(
            localDataSource = get<ReminderLocalDataSource>()
        )
    } bind ReminderRepository::class

    /**
     * The domain layer use cases.
     */
    factory {
        // As a factory, this creates a new use case on each request, but every one wraps the same
        // repository singleton.
        GetTvProgramUseCaseImpl(
            tvProgramRepository = get<TvProgramRepository>()
        )
    } bind GetTvProgramUseCase::class

    single {
        SetReminderUseCaseImpl(
            reminderRepository = get<ReminderRepository>(),
            alarmService = get<AlarmService>()
        )
    } bind SetReminderUseCase::class

    single {
        CancelReminderUseCaseImpl(
            reminderRepository = get<ReminderRepository>(),
            alarmService = get<AlarmService>()
        )
    } bind CancelReminderUseCase::class

    // The view model below receives all four use cases, plus a SavedStateHandle that the caller
    // must pass as a parameter when the view model is created.
    single {
        GetReminderUseCaseImpl(
            reminderRepository = get<ReminderRepository>()
        )
    } bind GetReminderUseCase::class

    /**
     * viewModel instances
     */
    viewModel { (stateHandle: SavedStateHandle) ->
        TvProgramViewModel(
            savedStateHandle = stateHandle,
            getTvProgramUseCase = get<GetTvProgramUseCase>(),
            setReminderUseCase = get<SetReminderUseCase>(),
            cancelReminderUseCase = get<CancelReminderUseCase>(),
            getReminderUseCase = get<GetReminderUseCase>()
        )
    }
}
