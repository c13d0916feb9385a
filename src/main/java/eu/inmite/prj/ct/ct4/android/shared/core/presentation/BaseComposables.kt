/*
 * Shared Compose error UI. The public DefaultErrorState chooses a layout from the window size and
 * hands a modifier to a private overload. That overload chooses between a no-internet view and a
 * generic message built from the throwable. The file also holds an alert dialog that hides itself
 * after dismissal and an uppercase OK label for button slots.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.NoInternetConnectionException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.error.GeneralErrorStateContent
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.error.NoInternetErrorState
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun DefaultErrorState(
    error: Throwable,
    windowSize: WindowSize
) {
    // Compact windows fill the screen with 16.dp padding and scroll. Every other size places a
    // 450.dp-wide block, aligned to center, inside a full-size scrollable box.
    when (windowSize) {
        WindowSize.Compact -> {
            DefaultErrorState(
                error = error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState())
            )
        }

        else -> {
            // The scroll sits on the outer box, so the fixed-width content can still scroll when
            // it is taller than the window.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopStart
            ) {
                DefaultErrorState(
                    error = error,
                    modifier = Modifier
                        .width(450.dp)
                        .padding(16.dp)
                        .align(Alignment.Center)
                )
            }
        }
    }
}

@Composable
private fun DefaultErrorState(
    error: Throwable,
    modifier: Modifier
) {
    // Only NoInternetConnectionException gets the dedicated view. Every other throwable shows the
    // generic "content not loaded" headline.
    if (error is NoInternetConnectionException) {
        NoInternetErrorState(modifier)
    } else {
        GeneralErrorStateContent(
            null,
            headlineText = stringResource(R.string.error_content_not_loaded),
            descriptionText = when (error.localizedMessage) {
                null -> stringResource(R.string.error_unknown)
                else -> "\n ${error.localizedMessage}"
            },
            modifier = modifier
        )
    }
}

@Composable
fun CommonErrorAlertDialog(
    text: String,
    open: Boolean,
) {
    // The dialog starts visible when open is true, and both dismissing it and tapping OK hide it.
    // Because the state is remembered per open value, it stays hidden until open changes.
    val openDialog = remember(open) { mutableStateOf(open) }
    // Reading the state through the delegate subscribes this composable, so setting the value to
    // false removes the dialog on the next recomposition.
    val isVisible by openDialog
    if (isVisible) {
        AlertDialog(
            onDismissRequest = { openDialog.value = false },
            confirmButton = {
                TextButton(onClick = { openDialog.value = false }) {
                    // Uses the platform's built-in OK string, while okLabel below uses the app's
                    // general_ok resource.
                    Text(text = stringResource(id = android.R.string.ok))
                }
            },
            text = { Text(text, style = CtTheme.typography.body14regular) }
        )
    }
}

/**
 * Slot lambda for RowScope content such as button bodies. Kotlin's uppercase() is
 * locale-invariant, so the result does not depend on the device locale.
 */
internal val okLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.general_ok).uppercase())
}
