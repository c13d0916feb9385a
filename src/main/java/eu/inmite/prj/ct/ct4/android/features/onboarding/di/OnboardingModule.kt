/*
 * Registers OnboardingViewModel with Koin, which builds it from its constructor's dependencies.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.di

import eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.OnboardingViewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

val onboardingModule = module {
    viewModelOf(::OnboardingViewModel)
}
