/*
 * Renders a static gallery of CtIconButton instances in a vertical Column of six rows. The first
 * five rows each hold one CtButtonType shown in the styles SMALL_32, MEDIUM_40 and LARGE_48, in
 * that order. Every button uses the same drawable and an empty click handler, so the gallery shows
 * only how the buttons look and does nothing when tapped. The last row omits buttonType and passes
 * a colors value obtained from CtButtonType.PRIMARY.colors(), which exercises the other way of
 * styling a button.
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

// Shows every icon button style for each button type, plus one row with explicit colors.
@Composable
fun CtIconButtonSamples() {
    // Rows are stacked with a fixed 12 dp gap between neighbours. Adding or removing a row
    // therefore changes the total height by one row plus one gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row fills the full width, and SpaceAround gives every button an equal share of the
        // free space on both sides, so the three sizes sit in roughly even columns.
        // CenterVertically lines the buttons up on a shared horizontal axis even if their heights
        // differ.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The empty onClick lambda makes the sample inert. Replace it with a real handler to
            // test press behaviour.
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                buttonType = CtButtonType.PRIMARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                buttonType = CtButtonType.PRIMARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
        }
        // This row repeats the same three styles in the same order as the row above, changing only
        // buttonType. Keeping that order means each style stays in the same column across rows.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                buttonType = CtButtonType.SECONDARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                buttonType = CtButtonType.SECONDARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                buttonType = CtButtonType.SECONDARY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
        }
        // Same layout as the rows above, using the OVERLAY type.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                buttonType = CtButtonType.OVERLAY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                buttonType = CtButtonType.OVERLAY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                buttonType = CtButtonType.OVERLAY,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
        }
        // Same layout as the rows above, using the TEXT type.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                buttonType = CtButtonType.TEXT,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                buttonType = CtButtonType.TEXT,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                buttonType = CtButtonType.TEXT,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
        }
        // Same layout as the rows above, using the PRIMARY_LIVE type. This is the last row driven
        // by buttonType.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                buttonType = CtButtonType.PRIMARY_LIVE,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY_LIVE,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                buttonType = CtButtonType.PRIMARY_LIVE,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The colors are computed once and shared by all three buttons in this row. These
            // calls leave out buttonType, so CtIconButton must supply a default for that
            // parameter.
            val customColors = CtButtonType.PRIMARY.colors()
            // This row uses the same styles and icon as the first row, so the two can be compared
            // directly. That shows whether passing PRIMARY's colors explicitly renders the same as
            // passing the PRIMARY type.
            CtIconButton(
                buttonStyle = CtIconButtonStyle.SMALL_32,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
                colors = customColors
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.MEDIUM_40,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
                colors = customColors
            )
            CtIconButton(
                buttonStyle = CtIconButtonStyle.LARGE_48,
                iconResId = R.drawable.ic_audio_only,
                onClick = {},
                colors = customColors
            )
        }
    }
}
