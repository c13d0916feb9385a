/*
 * Registers the Potemkin screen's dependencies with Koin. GetRemoteConfigPotemkinUseCase is kept
 * as one shared instance backed by RemoteConfigurationSource, while each request for
 * PotemkinViewModel builds a new one from the settings streams use case, that shared use case and
 * the same configuration source.
 */
package eu.inmite.prj.ct.ct4.android.features.potemkin.di

import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.potemkin.presentation.PotemkinViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigPotemkinUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigPotemkinUseCaseImpl
import eu.inmite.prj.ct.ct4.android.shared.networking.api.RemoteConfigurationSource
import org.koin.dsl.module

val potemkinModule = module {
    single<GetRemoteConfigPotemkinUseCase> { GetRemoteConfigPotemkinUseCaseImpl(get<RemoteConfigurationSource>()) }
    // With factory, every injection gets its own view model instance, unlike the single
    // registration above.
    factory {
        PotemkinViewModel(
            getSettingsStreamsUseCase = get<GetSettingsStreamsUseCase>(),
            getRemoteConfigPotemkinUseCase = get<GetRemoteConfigPotemkinUseCase>(),
            remoteConfigurationSource = get<RemoteConfigurationSource>(),
        )
    }
}
