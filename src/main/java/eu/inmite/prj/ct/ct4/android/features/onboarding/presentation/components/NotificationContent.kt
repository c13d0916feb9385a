/*
 * Shows the onboarding screen that asks the user to turn on notifications, with an illustration, a
 * title and a description above two stacked buttons. It holds no state of its own and only passes
 * each button's click to the callback the caller supplies. Spacing comes from the Scaffold's top
 * inset and the window-size padding helpers.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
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
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getTopPaddingOnboarding
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.OnboardingImageAndDescription
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun NotificationContent(
    onEnableNotificationsClick: () -> Unit,
    onDecideLaterClick: () -> Unit
) {
    // Registered but disabled, so back presses are not intercepted here
    BackHandler(false) {
    }

    // Only the Scaffold's top inset is used; bottom and side spacing come from the window-size
    // helpers instead.
    Scaffold(
        topBar = {}
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(CtTheme.colors.bg)
                .fillMaxSize()
                .padding(top = paddingValues.calculateTopPadding())
                .padding(top = CtTheme.windowSize.getTopPaddingOnboarding())
                .padding(horizontal = CtTheme.windowSize.getHorizontalPaddingOnboarding())
                .padding(bottom = CtTheme.windowSize.getBottomPaddingOnboarding())
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weight lets the illustration block take whatever height is left after the 48dp
            // spacer and the 88dp button area.
            OnboardingImageAndDescription(
                Modifier.weight(1f),
                imageResId = R.drawable.ic_about_app_notifications,
                titleResId = R.string.about_app_notification_title,
                descriptionResId = R.string.about_app_notification_description
            )

            Spacer(modifier = Modifier.height(48.dp))

            // The fixed 88dp height keeps the button area the same size whatever the text length,
            // holding both buttons and the 8dp gap between them.
            Column(
                modifier = Modifier
                    .height(88.dp)
            ) {
                // The secondary "decide later" button sits above the primary one, so the option
                // that enables notifications is the last on screen.
                CtButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.SECONDARY,
                    text = stringResource(R.string.about_app_button_decide_later),
                    onClick = onDecideLaterClick
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Clicking this only calls the caller's callback; any permission request is left
                // to that callback.
                CtButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.PRIMARY,
                    text = stringResource(R.string.about_app_button_enable_notifications),
                    onClick = onEnableNotificationsClick
                )
            }
        }
    }
}
