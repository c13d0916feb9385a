/*
 * Holds one onboarding page: an image resource and its title and description string resources.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.domain.model

import androidx.annotation.StringRes

data class OnboardingInfoScreen(
    val imgResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int
)
