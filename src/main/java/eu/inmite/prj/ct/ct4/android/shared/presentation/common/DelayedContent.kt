/*
 * Keeps its content hidden for a set delay and then fades it in. If this composable leaves
 * composition before the delay ends, the effect is cancelled and the content never appears.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun DelayedContent(
    delayMillis: Long = 350,
    content: @Composable () -> Unit
) {
    var showPlaceHolder by remember { mutableStateOf(false) }

    // Keyed on Unit, the timer runs once per entry into composition, and a later change to
    // delayMillis does not restart it.
    LaunchedEffect(Unit) {
        delay(delayMillis)
        showPlaceHolder = true
    }

    AnimatedVisibility(
        visible = showPlaceHolder,
        enter = fadeIn()
    ) {
        content()
    }
}
