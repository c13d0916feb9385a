/*
 * Compose error screens, plus one entry point that logs an AppError to analytics and picks the
 * screen for it. CommonErrorHandlingComponent reports the error once per distinct error value,
 * then switches on its subtype. GraphQL server and client errors go to ServerSideErrorComponent,
 * NetworkError goes to ServerUnreachableErrorComponent, UnknownErrorWithTryAgain goes to the
 * message-with-button screen, and any other subtype gets a plain message with no retry. The three
 * retry screens share one layout: an outer Box that takes the caller's modifier and paints the
 * theme background, a centred column of capped width, an icon, text, and a PrimaryButton that
 * calls onTryAgainClick.
 */
package eu.inmite.prj.ct.ct4.android.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralErrorEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ErrorEventParameters
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.AppError
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButton
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Fills the parent on its own, because it takes no modifier. Only a null message falls back to the
 * common fallback string resource; any non-null string is shown as given.
 */
@Composable
fun CommonErrorFullScreenMessage(message: String? = null) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message ?: stringResource(R.string.error_common_error_fallback_message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = CtTheme.windowSize.standardHorizontalPadding
                ),
            color = CtTheme.colors.onBg,
            style = CtTheme.typography.header21,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The caller must pass a modifier, and it is applied only to the outer Box, so the caller controls
 * the screen's size. The null-message fallback works the same way as in
 * CommonErrorFullScreenMessage.
 */
@Composable
fun CommonErrorFullScreenMessageWithTryAgain(
    modifier: Modifier,
    message: String? = null,
    onTryAgainClick: () -> Unit
) {
    Box (
        modifier = modifier.background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        // widthIn is applied before padding, so the 44dp on each side comes out of the 372dp cap.
        // Content is therefore at most 284dp wide, and on a 320dp-wide Box it gets 320 - 88 =
        // 232dp.
        Column(
            modifier = Modifier
                .widthIn(max = 372.dp)
                .padding(
                    horizontal = 44.dp
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 112dp circle in the error colour. The 56dp white mark inside is exactly half its
            // size and is centred by align.
            Box(
                modifier = Modifier
                    .size(112.dp)
                    .clip(CircleShape)
                    .background(CtTheme.colors.error)) {
                Image(
                    painter = painterResource(R.drawable.ic_exclamation_mark),
                    contentDescription = "",
                    modifier = Modifier
                        .size(56.dp)
                        .align(Alignment.Center),
                    colorFilter = ColorFilter.tint(Color.White)
                )

            }
            Spacer(
                modifier = Modifier
                    .height(31.dp)
            )
            // The text fills the column width, so TextAlign.Center centres each wrapped line
            // within the 284dp cap rather than within the text's own bounds.
            Text(
                text = message ?: stringResource(R.string.error_common_error_fallback_message),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header21,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(22.dp)
            )
            // Arguments are positional: modifier, label, then click handler. The handler is passed
            // through unchanged, so retry logic lives with the caller.
            PrimaryButton(
                Modifier.fillMaxWidth(),
                stringResource(id = R.string.general_try_again),
                onTryAgainClick,
                textColor = CtTheme.colors.bg
            )
        }
    }
}

/**
 * Takes no message parameter; its title and body always come from the server-unreachable string
 * resources.
 */
@Composable
fun ServerUnreachableErrorComponent(modifier: Modifier, onTryAgainClick: () -> Unit) {
    Box (
        modifier = modifier.background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 372.dp)
                .padding(
                    horizontal = 44.dp
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The offline icon is tinted with the disabled on-background colour instead of the
            // error colour, which sets it apart from the other two retry screens.
            Image(
                painter = painterResource(R.drawable.ic_connection_offline),
                contentDescription = "",
                modifier = Modifier
                    .size(112.dp),
                colorFilter = ColorFilter.tint(CtTheme.colors.onBgDisabled)
            )
            Spacer(
                modifier = Modifier
                    .height(22.dp)
            )
            Text(
                text = stringResource(R.string.error_server_unreachable_title),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header21,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(22.dp)
            )
            Text(
                text = stringResource(R.string.error_server_unreachable_message),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body16regular,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(31.dp)
            )
            PrimaryButton(
                Modifier.fillMaxWidth(),
                stringResource(id = R.string.general_try_again),
                onTryAgainClick,
                textColor = CtTheme.colors.bg
            )
        }
    }
}

/**
 * Shows the app icon with an error badge on its lower-right corner, followed by a title, a message
 * and a retry button.
 */
@Composable
fun ServerSideErrorComponent(modifier: Modifier, onTryAgainClick: () -> Unit) {
    Box (
        modifier = modifier.background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = 372.dp)
                .padding(
                    horizontal = 44.dp
                )
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The wrapper Box sizes itself to the padded app icon: 88dp plus 22dp on each side
            // gives 132dp. The badge aligns to the corner of that 132dp box, so it sits in the
            // padding area and does not cover the icon's centre.
            Box(
                modifier = Modifier
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_in_app_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(22.dp)
                        .size(88.dp)
                        .align(Alignment.Center)
                )
                // This Box takes the size of its larger child, 46dp. Stacking the 46dp
                // background-coloured circle under the 32dp error circle leaves a (46 - 32) / 2 =
                // 7dp ring that separates the badge from the icon.
                Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(46.dp)
                            .clip(CircleShape)
                            .background(CtTheme.colors.bg)
                    )
                    Box( modifier = Modifier
                        .align(Alignment.Center)
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(CtTheme.colors.error)){
                        // Only the height is fixed at 18dp, so the width follows the drawable's
                        // own proportions inside the 32dp circle.
                        Image(
                            painter = painterResource(R.drawable.ic_exclamation_mark),
                            contentDescription = "",
                            modifier = Modifier
                                .height(18.dp)
                                .align(Alignment.Center),
                            colorFilter = ColorFilter.tint(Color.White)
                        )
                    }
                }
            }
            Spacer(
                modifier = Modifier
                    .height(22.dp)
            )
            Text(
                text = stringResource(R.string.error_server_error_title),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header21,
                textAlign = TextAlign.Center
            )
            // Only 5dp separates the title from the message here, against 22dp on the
            // server-unreachable screen.
            Spacer(
                modifier = Modifier
                    .height(5.dp)
            )
            Text(
                text = stringResource(R.string.error_server_error_message),
                modifier = Modifier
                    .fillMaxWidth(),
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body16regular,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier
                    .height(31.dp)
            )
            PrimaryButton(
                Modifier.fillMaxWidth(),
                stringResource(id = R.string.general_try_again),
                onTryAgainClick,
                textColor = CtTheme.colors.bg
            )
        }

    }
}

/**
 * Switches on the AppError subtype, passing modifier and onTryAgainClick through to the chosen
 * screen. The analytics callback receives each report as a GeneralErrorEvent built from the
 * error's code and message.
 */
@Composable
fun CommonErrorHandlingComponent(
    modifier: Modifier,
    error: AppError,
    onTryAgainClick: () -> Unit,
    analyticsOnErrorLog: (event: GeneralErrorEvent) -> Unit
){
    // Report each new error to analytics
    LaunchedEffect(error) {
        // LaunchedEffect runs this after composition and restarts only when the error key changes.
        // Recomposing with an equal error therefore sends no second event, while a new, unequal
        // error sends one.
        analyticsOnErrorLog(
            GeneralErrorEvent(
                ErrorEventParameters(
                    error.code,
                    error.message
                )
            )
        )
    }
    // Client and server GraphQL errors both map to the same server-side screen. The else branch
    // calls CommonErrorFullScreenMessage, which takes no modifier, so for those errors the
    // caller's modifier is dropped and the message fills the parent. A null message there falls
    // back to the common string resource.
    when(error){
        is AppError.GraphQlServerError ->
            ServerSideErrorComponent(modifier, onTryAgainClick)
        is AppError.GraphQlClientError ->
            ServerSideErrorComponent(modifier, onTryAgainClick)
        is AppError.NetworkError ->
            ServerUnreachableErrorComponent(modifier, onTryAgainClick)
        is AppError.UnknownErrorWithTryAgain ->
            CommonErrorFullScreenMessageWithTryAgain(
                modifier = modifier,
                message =  error.message,
                onTryAgainClick = onTryAgainClick
            )
        else -> CommonErrorFullScreenMessage(error.message)
    }
}
