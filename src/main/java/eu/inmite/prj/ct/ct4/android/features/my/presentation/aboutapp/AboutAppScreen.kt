/*
 * Shows the onboarding pager full-screen over the theme background, and the pager's continue
 * action pops this screen off the navigation stack. The remembered callback is the only state the
 * screen keeps.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.aboutapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateUp
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.OnboardingPager
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
internal fun AboutAppScreen(
    standardNavController: StandardNavController,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg),
    ) {
        // Keying the remembered lambda on the controller keeps it the same object across
        // recompositions, so OnboardingPager sees an unchanged parameter; passing a different
        // controller makes a new lambda.
        val navigateUpAction = remember(standardNavController) { { standardNavController.navigateUp() } }

        OnboardingPager(
            onContinueClick = navigateUpAction,
        )
    }
}
