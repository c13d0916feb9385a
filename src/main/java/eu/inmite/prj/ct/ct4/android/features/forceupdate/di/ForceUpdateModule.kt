/*
 * Registers the force-update feature's dependencies with Koin. A new remote-config force-update
 * use case is built, from one injected dependency, each time it is requested. The screen's view
 * model is also registered and takes no arguments.
 */
package eu.inmite.prj.ct.ct4.android.features.forceupdate.di

import eu.inmite.prj.ct.ct4.android.features.forceupdate.presentation.ForceUpdateViewModel
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigForceUpdateUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.remoteconfig.GetRemoteConfigForceUpdateUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val forceUpdateModule: Module = module {
    factory<GetRemoteConfigForceUpdateUseCase> {
        GetRemoteConfigForceUpdateUseCaseImpl(get())
    }

    viewModel<ForceUpdateViewModel> {
        ForceUpdateViewModel()
    }
}
