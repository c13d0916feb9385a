/*
 * Builds a preview-only gallery of CtButton variants: one column of five rows, each holding
 * buttons that differ along one axis (size, type, icons, or enabled state) while the other
 * arguments stay fixed. Every onClick is an empty lambda and nothing here holds state, so the
 * function only arranges CtButton calls for side-by-side visual comparison.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R

@Preview
@Composable
fun CtButtonSizesPreview() {
    // The 16.dp padding keeps buttons off the preview edge, and spacedBy(16.dp) puts a fixed gap
    // between rows rather than distributing space.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // fillMaxWidth gives the Row spare width for SpaceAround to share out; without it the Row
        // would wrap its content and the arrangement would have nothing to distribute.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // This row keeps PRIMARY fixed and steps through SMALL_32, MEDIUM_40 and LARGE_48;
            // CenterVertically lines up their centres if the sizes render at different heights.
            CtButton(
                text = "Button",
                buttonSize = CtButtonSize.SMALL_32,
                buttonType = CtButtonType.PRIMARY,
                onClick = {}
            )
            CtButton(
                text = "Button",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                onClick = {}
            )
            CtButton(
                text = "Button",
                buttonSize = CtButtonSize.LARGE_48,
                buttonType = CtButtonType.PRIMARY,
                onClick = {}
            )
        }
        // Size is held at MEDIUM_40 from here on, so this row isolates buttonType across PRIMARY,
        // SECONDARY and PRIMARY_LIVE.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            CtButton(
                text = "Primary",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                onClick = {}
            )
            CtButton(
                text = "Secondary",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.SECONDARY,
                onClick = {}
            )
            CtButton(
                text = "Live",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY_LIVE,
                onClick = {}
            )
        }
        // With two buttons, SpaceAround gives each an equal share of the free width, half of it on
        // either side.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            CtButton(
                text = "Text",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.TEXT,
                onClick = {}
            )
            CtButton(
                text = "Overlay",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.OVERLAY,
                onClick = {}
            )
        }
        // These buttons pass R.drawable resource ids for both leadingIconResId and
        // trailingIconResId, together with the text, to show icon placement next to the label.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            CtButton(
                text = "Icon",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                leadingIconResId = R.drawable.ic_chevron_left,
                trailingIconResId = R.drawable.ic_chevron_right,
                onClick = {}
            )
            CtButton(
                text = "Icon",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.SECONDARY,
                leadingIconResId = R.drawable.ic_chevron_left,
                trailingIconResId = R.drawable.ic_chevron_right,
                onClick = {}
            )
            CtButton(
                text = "Icon",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                leadingIconResId = R.drawable.ic_chevron_left,
                trailingIconResId = R.drawable.ic_chevron_right,
                onClick = {}
            )
        }
        // This row passes enabled = false, so the disabled look can be compared across types and
        // icon use.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceAround,
        ) {
            CtButton(
                text = "Disabled",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                onClick = {},
                enabled = false
            )
            CtButton(
                text = "Disabled",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.SECONDARY,
                onClick = {},
                enabled = false
            )
            // Only trailingIconResId is given here, so leadingIconResId falls back to its default
            // in CtButton, combining a single icon with the disabled state.
            CtButton(
                text = "Icon",
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.PRIMARY,
                trailingIconResId = R.drawable.ic_chevron_right,
                onClick = {},
                enabled = false
            )
        }
    }
}
