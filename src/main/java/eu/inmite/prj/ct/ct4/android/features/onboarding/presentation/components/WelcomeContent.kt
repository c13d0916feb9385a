/*
 * Renders the onboarding welcome screen, with an image, title and description above two full-width
 * buttons for skipping and for showing more. Both actions go to the caller through the two
 * callbacks, and the system back gesture is routed to the skip callback. The content column
 * scrolls vertically and takes its spacing from onboarding helpers keyed on the current window
 * size.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getBottomPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getTopWelcomePaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.OnboardingImageAndDescription
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun WelcomeContent(
    onShowMoreClick: () -> Unit,
    onSkipClick: () -> Unit,
) {
    // Always enabled, so a back press runs the skip callback instead of the default back
    // navigation, which makes back and the skip button behave the same way.
    BackHandler(true) { onSkipClick() }

    // Only the scaffold's top inset is used. Chained padding modifiers add up, so the top gap is
    // that inset plus the window-size-based onboarding top padding.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .background(CtTheme.colors.bg)
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding())
                .padding(top = getTopWelcomePaddingOnboarding(CtTheme.windowSize))
                .padding(horizontal = getHorizontalPaddingOnboarding(CtTheme.windowSize))
                .padding(bottom = getBottomPaddingOnboarding(CtTheme.windowSize))
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Weighted 1f inside the column, while the spacer and the button block below it are
            // unweighted and keep their fixed heights.
            OnboardingImageAndDescription(
                modifier = Modifier.weight(1f),
                imageResId = R.drawable.ic_in_app_icon,
                titleResId = R.string.about_app_welcome_title,
                descriptionResId = R.string.about_app_welcome_description,
            )
            Spacer(modifier = Modifier.height(48.dp))
            // A fixed 88 dp height holds both buttons and the 8 dp gap between them.
            Column(
                modifier = Modifier.height(88.dp),
            ) {
                // The secondary-styled skip button shares its callback with the back handler
                // above.
                CtButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.SECONDARY,
                    text = stringResource(R.string.about_app_button_skip),
                    onClick = onSkipClick,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The primary-styled button is the only path to the show-more callback.
                CtButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.PRIMARY,
                    text = stringResource(R.string.about_app_button_show_more),
                    onClick = onShowMoreClick,
                )
            }
        }
    }
}
