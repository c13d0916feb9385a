/*
 * Shows every combination of round icon button style and type in one grid, with one row per type
 * (NORMAL, LIVE, UNPLAYABLE) and one column per style. Each row shows the same drawable at styles
 * X_SMALL_24 through X_LARGE_56. Each button is built from an inline CtRoundIconButtonVo, so the
 * showcase holds no state and takes no input.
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

import eu.inmite.prj.ct.ct4.android.R

/**
 * Takes no parameters, so each composition draws the same fixed grid.
 */
@Composable
fun CtRoundIconButtonShowcase() {
    // spacedBy(12.dp) adds 12dp only between the three rows, not above the first or below the
    // last.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // SpaceBetween pins the first button to the start edge and the last to the end edge, then
        // splits the leftover width evenly across the four gaps. CenterVertically lines up buttons
        // of different heights on a shared centre.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each button gets an empty click lambda, so tapping it does nothing. Within a row
            // only the style argument changes.
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_SMALL_24, CtRoundIconButtonType.NORMAL), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.SMALL_32, CtRoundIconButtonType.NORMAL), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.MEDIUM_40, CtRoundIconButtonType.NORMAL), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.LARGE_48, CtRoundIconButtonType.NORMAL), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_LARGE_56, CtRoundIconButtonType.NORMAL), {})
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same five styles as the first row, using the LIVE type.
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_SMALL_24, CtRoundIconButtonType.LIVE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.SMALL_32, CtRoundIconButtonType.LIVE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.MEDIUM_40, CtRoundIconButtonType.LIVE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.LARGE_48, CtRoundIconButtonType.LIVE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_LARGE_56, CtRoundIconButtonType.LIVE), {})
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same five styles again, using the UNPLAYABLE type.
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_SMALL_24, CtRoundIconButtonType.UNPLAYABLE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.SMALL_32, CtRoundIconButtonType.UNPLAYABLE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.MEDIUM_40, CtRoundIconButtonType.UNPLAYABLE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.LARGE_48, CtRoundIconButtonType.UNPLAYABLE), {})
            CtRoundIconButton(CtRoundIconButtonVo(R.drawable.ic_audio_only, CtRoundIconButtonStyle.X_LARGE_56, CtRoundIconButtonType.UNPLAYABLE), {})
        }
    }
}
