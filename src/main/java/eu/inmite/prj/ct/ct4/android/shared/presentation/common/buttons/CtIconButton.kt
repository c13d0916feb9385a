/*
 * Draws a Material3 Button holding one tinted icon, with its size, padding and icon size taken
 * from a CtIconButtonStyle and its colors from a CtButtonType. The main overload resolves colors
 * through colors() and maps them onto ButtonDefaults.buttonColors, a border and the icon tint. The
 * second overload takes explicit CtButtonColors and routes them through the CUSTOM type, so
 * callers never pass CUSTOM without colors. The preview shows each non-custom type at two styles.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface

/**
 * Basic Icon button for CT4 app.
 *
 * For customized visuals use the overload taking [CtButtonColors].
 */
@Composable
fun CtIconButton(
    buttonStyle: CtIconButtonStyle,
    buttonType: CtButtonType,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    colorsOverride: CtButtonColors? = null,
) {
    // colorsOverride is used only when buttonType is CUSTOM, where it must be non-null or colors()
    // throws. For any other type it has no effect on the result.
    val colors: CtButtonColors = buttonType.colors(colorsOverride)

    // The caller's modifier comes first, then the style size. minimumInteractiveComponentSize then
    // keeps the touch target at Material's minimum even if the style size is smaller.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(buttonStyle.size)
            .minimumInteractiveComponentSize(),
        enabled = enabled,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background,
            contentColor = colors.content,
            disabledContainerColor = colors.disabledBackground,
            disabledContentColor = colors.disabledContent
        ),
        border = BorderStroke(
            width = 1.dp,
            color = colors.outline
        ),
        contentPadding = PaddingValues(all = buttonStyle.padding)
    ) {
        // The tint is chosen from enabled here so the icon follows the same enabled and disabled
        // colors as the button. For example, a disabled TEXT button tints the icon with
        // onBgDisabled.
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = contentDescription,
            modifier = Modifier.size(buttonStyle.iconSize),
            colorFilter = ColorFilter.tint(color = if (enabled) colors.content else colors.disabledContent)
        )
    }
}

/**
 * Forwards to the main overload as CUSTOM, so the given colors satisfy the non-null check in
 * colors(). This overload has no modifier parameter, so the button gets the default Modifier.
 */
@Composable
fun CtIconButton(
    buttonStyle: CtIconButtonStyle,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit,
    colors: CtButtonColors,
    enabled: Boolean = true,
    contentDescription: String? = null,
) = CtIconButton(
    buttonStyle = buttonStyle,
    buttonType = CtButtonType.CUSTOM,
    iconResId = iconResId,
    onClick = onClick,
    enabled = enabled,
    contentDescription = contentDescription,
    colorsOverride = colors
)

/**
 * Renders ten enabled buttons: five types at LARGE_48, then the same five at SMALL_32. CUSTOM is
 * left out because it needs explicit colors.
 */
@ComponentPreview
@Composable
internal fun CtIconButtonPreview() {
    // Local helper that fixes the icon, description, enabled state and click handler, so each
    // preview row only varies style and type.
    @Composable
    fun CtIconButtonPreviewWithText(
        buttonStyle: CtIconButtonStyle,
        buttonType: CtButtonType,
    ) {
        CtIconButton(
            buttonStyle = buttonStyle,
            buttonType = buttonType,
            iconResId = R.drawable.ui_close, //  TODO Icons
            contentDescription = null,
            enabled = true,
            onClick = {},
        )
    }
    PreviewSurface {
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.LARGE_48, buttonType = CtButtonType.PRIMARY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.LARGE_48, buttonType = CtButtonType.SECONDARY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.LARGE_48, buttonType = CtButtonType.OVERLAY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.LARGE_48, buttonType = CtButtonType.TEXT)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.LARGE_48, buttonType = CtButtonType.PRIMARY_LIVE)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.SMALL_32, buttonType = CtButtonType.PRIMARY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.SMALL_32, buttonType = CtButtonType.SECONDARY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.SMALL_32, buttonType = CtButtonType.OVERLAY)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.SMALL_32, buttonType = CtButtonType.TEXT)
        CtIconButtonPreviewWithText(buttonStyle = CtIconButtonStyle.SMALL_32, buttonType = CtButtonType.PRIMARY_LIVE)
    }
}
