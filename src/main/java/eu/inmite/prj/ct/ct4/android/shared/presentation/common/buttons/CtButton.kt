/*
 * Draws a single-line Material 3 button. Its colors come from a theme variant plus an optional
 * override, and its height, horizontal padding, icon size and text style come from a size variant.
 * CtButton resolves the color set once and maps it onto Material button colors and a 1dp border.
 * It then lays out an optional leading icon, the label and an optional trailing icon in a row. A
 * loading flag disables the button, hides the row through alpha and installs a pointer handler
 * that never returns. CtButtonPreview renders each type at each size, plus a disabled case.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface

/**
 * CTButton
 *
 * Reusable button in multiple themes, sizes, and with optional icons and loading state.
 * Supports full style override through [CtButtonColors].
 *
 * @param modifier External modifier applied to the root button.
 * @param buttonSize Size variant of the button.
 * @param buttonType Theme variant of the button.
 * @param text Button label text.
 * @param leadingIconResId Optional drawable resource ID for a leading icon.
 * @param trailingIconResId Optional drawable resource ID for a trailing icon.
 * @param onClick Callback invoked when the button is clicked.
 * @param enabled Whether the button is enabled. Defaults to true.
 * @param isLoading When true, label and icons are hidden (alpha=0), the button is disabled
 *   and a pointer-input modifier swallows all touch events.
 * @param colorsOverride Optional visual override for special cases. Uses [CtButtonType] defaults when null.
 */
@Composable
fun CtButton(
    modifier: Modifier = Modifier,
    buttonSize: CtButtonSize,
    buttonType: CtButtonType,
    text: String,
    @DrawableRes leadingIconResId: Int? = null,
    @DrawableRes trailingIconResId: Int? = null,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    colorsOverride: CtButtonColors? = null,
) {
    // Every later color decision, for container, border, label and icon tints, reads from this one
    // resolved set, so an override changes all of them together.
    val colors = buttonType.colors(colorsOverride)
    // The same rounded shape is passed to Button, so the 1dp border below follows the 4dp corners.
    val buttonShape = RoundedCornerShape(4.dp)
    // Material picks the disabled pair whenever the Button's enabled argument is false, which here
    // covers both enabled = false and isLoading = true.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colors.background,
        contentColor = colors.content,
        disabledContainerColor = colors.disabledBackground,
        disabledContentColor = colors.disabledContent
    )
    // Vertical padding is zero, so the content's vertical space comes from buttonSize.height
    // alone; only start and end padding vary by size.
    val contentPadding = PaddingValues(
        start = buttonSize.paddingStart,
        top = 0.dp,
        end = buttonSize.paddingEnd,
        bottom = 0.dp
    )
    // The border is always present at 1dp; whether it shows depends only on the outline color of
    // the resolved set.
    val border = BorderStroke(width = 1.dp, color = colors.outline)
    // While loading, the button is disabled and all touch events are consumed
    // so that nothing inside the button reacts to input.
    Button(
        modifier = modifier
            .height(buttonSize.height)
            .minimumInteractiveComponentSize()
            .then(
                // Endlessly awaits pointer events without releasing them.
                if (isLoading) Modifier.pointerInput(Unit) {
                    // pointerInput is keyed on Unit, so this block is not restarted on
                    // recomposition. It runs until isLoading turns false and the modifier is
                    // swapped for plain Modifier, which removes the handler and cancels the loop.
                    awaitPointerEventScope {
                        while (true) {
                            // Each event is awaited and then ignored. The loop has no exit, so the
                            // handler stays suspended here for the whole loading period.
                            awaitPointerEvent()
                        }
                    }
                } else Modifier
            ),
        shape = buttonShape,
        onClick = onClick,
        contentPadding = contentPadding,
        colors = buttonColors,
        border = border,
        enabled = enabled && !isLoading
    ) {
        // Alpha 0 hides the content but keeps its measured size, so the button keeps the same
        // width when loading starts or stops.
        Row(
            modifier = Modifier.alpha(if (isLoading) 0f else 1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spacer comes after the leading icon and before the trailing one, so the 8dp gap
            // only ever separates an icon from the label and never pads the button edges.
            if (leadingIconResId != null) {
                // Only the height is fixed to buttonSize.iconSize. The tint follows enabled alone,
                // so during loading the icon keeps its enabled color while the zero alpha hides
                // it.
                Image(
                    painter = painterResource(id = leadingIconResId),
                    contentDescription = null,
                    modifier = Modifier.height(buttonSize.iconSize),
                    colorFilter = ColorFilter.tint(color = if (enabled) colors.content else colors.disabledContent)
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
            // The label color is set directly here rather than inherited from the Button's content
            // color. With one line, no wrapping and an ellipsis, a long label is cut off instead
            // of growing past the fixed height.
            Text(
                text = text,
                color = if (enabled) colors.content else colors.disabledContent,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = buttonSize.textStyle()
            )
            // Mirrors the leading icon with the spacer placed first, and is tinted by the same
            // enabled rule.
            if (trailingIconResId != null) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = trailingIconResId),
                    contentDescription = null,
                    modifier = Modifier.height(buttonSize.iconSize),
                    colorFilter = ColorFilter.tint(color = if (enabled) colors.content else colors.disabledContent)
                )
            }
        }
    }
}

// ====== Preview ==================================================================================

@ComponentPreview
@Composable
fun CtButtonPreview() {
    // Lays out a grid with one row per button type; each row shows SMALL_32, MEDIUM_40 and
    // LARGE_48 enabled, then LARGE_48 disabled.
    PreviewSurface {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                CtButton(
                    buttonSize = CtButtonSize.SMALL_32,
                    buttonType = CtButtonType.PRIMARY,
                    text = "Primary",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.PRIMARY,
                    text = "Primary",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.PRIMARY,
                    text = "Primary",
                    onClick = { }
                )
                // Disabled LARGE_48 primary, showing the disabled background and content colors.
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.PRIMARY,
                    text = "Primary",
                    enabled = false,
                    onClick = { }
                )
            }
            // The same four size and state cases for the secondary type.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                CtButton(
                    buttonSize = CtButtonSize.SMALL_32,
                    buttonType = CtButtonType.SECONDARY,
                    text = "Secondary",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.SECONDARY,
                    text = "Secondary",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.SECONDARY,
                    text = "Secondary",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.SECONDARY,
                    text = "Secondary",
                    enabled = false,
                    onClick = { }
                )
            }
            // The same four cases for the text type.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                CtButton(
                    buttonSize = CtButtonSize.SMALL_32,
                    buttonType = CtButtonType.TEXT,
                    text = "Text",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.TEXT,
                    text = "Text",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.TEXT,
                    text = "Text",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.TEXT,
                    text = "Text",
                    enabled = false,
                    onClick = { }
                )
            }
            // The same four cases for the overlay type, closing the grid.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                CtButton(
                    buttonSize = CtButtonSize.SMALL_32,
                    buttonType = CtButtonType.OVERLAY,
                    text = "Overlay",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.MEDIUM_40,
                    buttonType = CtButtonType.OVERLAY,
                    text = "Overlay",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.OVERLAY,
                    text = "Overlay",
                    onClick = { }
                )
                CtButton(
                    buttonSize = CtButtonSize.LARGE_48,
                    buttonType = CtButtonType.OVERLAY,
                    text = "Overlay",
                    enabled = false,
                    onClick = { }
                )
            }
        }
    }
}
