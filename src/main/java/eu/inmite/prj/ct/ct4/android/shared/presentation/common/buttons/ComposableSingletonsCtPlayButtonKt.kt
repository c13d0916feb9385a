/*
 * Lays out a fixed gallery of CtPlayButton composables as one lambda held by an internal object. A
 * Column stacks three full-width rows, one per CtRoundIconButtonType, with 12.dp between rows.
 * Each row walks the same five CtRoundIconButtonStyle values from X_SMALL_24 up to X_LARGE_56, so
 * buttons of the same style line up in one column across the rows. Nothing is shared between
 * buttons, and every one gets an empty lambda, so the gallery only renders.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ktlint:standard:filename", "ktlint:standard:class-naming")
internal object ComposableSingletonsCtPlayButtonKt {
    // Every play button size, one row per button type
    val allPlayButtons: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // NORMAL row. SpaceBetween puts the first and last buttons at the row's edges and
            // splits the remaining width evenly into the four gaps. CenterVertically lines up the
            // centres of the smaller styles with the X_LARGE_56 button.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Arguments are passed by position, so they must follow CtPlayButton's parameter
                // order: style, then type, then the lambda.
                CtPlayButton(
                    CtRoundIconButtonStyle.X_SMALL_24,
                    CtRoundIconButtonType.NORMAL,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.SMALL_32,
                    CtRoundIconButtonType.NORMAL,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.MEDIUM_40,
                    CtRoundIconButtonType.NORMAL,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.LARGE_48,
                    CtRoundIconButtonType.NORMAL,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.X_LARGE_56,
                    CtRoundIconButtonType.NORMAL,
                    { },
                )
            }
            // LIVE row. It copies the NORMAL row's modifier, arrangement and style order so that
            // its columns stay aligned with the row above.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The empty lambda means nothing happens when this button's callback runs.
                CtPlayButton(
                    CtRoundIconButtonStyle.X_SMALL_24,
                    CtRoundIconButtonType.LIVE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.SMALL_32,
                    CtRoundIconButtonType.LIVE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.MEDIUM_40,
                    CtRoundIconButtonType.LIVE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.LARGE_48,
                    CtRoundIconButtonType.LIVE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.X_LARGE_56,
                    CtRoundIconButtonType.LIVE,
                    { },
                )
            }
            // UNPLAYABLE row, built the same way as the two rows above.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Even this type gets a callback here, and an empty one, so the button's look can
                // be seen without any action behind it.
                CtPlayButton(
                    CtRoundIconButtonStyle.X_SMALL_24,
                    CtRoundIconButtonType.UNPLAYABLE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.SMALL_32,
                    CtRoundIconButtonType.UNPLAYABLE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.MEDIUM_40,
                    CtRoundIconButtonType.UNPLAYABLE,
                    { },
                )
                CtPlayButton(
                    CtRoundIconButtonStyle.LARGE_48,
                    CtRoundIconButtonType.UNPLAYABLE,
                    { },
                )
                // Closes the last row with the largest style, so each row ends on X_LARGE_56 at
                // its right edge.
                CtPlayButton(
                    CtRoundIconButtonStyle.X_LARGE_56,
                    CtRoundIconButtonType.UNPLAYABLE,
                    { },
                )
            }
        }
    }
}
