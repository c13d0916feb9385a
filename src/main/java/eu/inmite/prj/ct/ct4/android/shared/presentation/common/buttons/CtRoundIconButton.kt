/*
 * Renders a Material3 button with rounded corners holding one tinted icon, driven entirely by a
 * CtRoundIconButtonVo. The type selects the color pair through colors() and decides whether the
 * button is enabled. The style supplies the width, the height and the icon size. The preview
 * builds models by hand and repeats the icon-per-type mapping that CtPlayButton uses.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase

/**
 * The fixed width and height are applied before minimumInteractiveComponentSize. If a style is
 * smaller than the minimum interactive size, the modifier reserves a larger area for touch while
 * the drawn button keeps the style's size. The 40dp corner radius makes the shape a pill or circle
 * for any style whose shorter side is at most 80dp. Zero content padding keeps Material's default
 * button padding from shrinking the space left for the icon.
 */
@Composable
fun CtRoundIconButton(
    model: CtRoundIconButtonVo,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The theme colors are read during composition, which is why colors() is itself composable.
    val colors = colors(model.buttonType)

    // enabled is false only for UNPLAYABLE, and a disabled Button ignores clicks, so onClick never
    // runs for that type.
    Button(
        modifier = modifier
            .width(model.buttonStyle.width)
            .height(model.buttonStyle.height)
            .minimumInteractiveComponentSize(),
        enabled = model.buttonType != CtRoundIconButtonType.UNPLAYABLE,
        shape = RoundedCornerShape(40.dp),
        // Disabled (unplayable) buttons keep the same colors as enabled ones
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.background,
            contentColor = colors.iconColor,
            disabledContainerColor = colors.background,
            disabledContentColor = colors.iconColor,
        ),
        contentPadding = PaddingValues(0.dp),
        onClick = onClick,
    ) {
        // Image does not pick up the Button's content color the way Icon does. The explicit
        // ColorFilter tint is therefore what actually colors the drawable. Without it the drawable
        // would show its own colors.
        Image(
            modifier = Modifier
                .size(model.buttonStyle.iconSize),
            painter = painterResource(model.iconResId),
            colorFilter = ColorFilter.tint(colors.iconColor),
            contentDescription = model.contentDescription.getString(),
        )
    }
}

/**
 * NORMAL and UNPLAYABLE share the same 60% alpha overlay background. They are told apart by the
 * icon color: onOverlay for NORMAL, onOverlaySecondary for UNPLAYABLE. LIVE alone uses the opaque
 * redBase background.
 */
@Composable
private fun colors(type: CtRoundIconButtonType): CtRoundIconButtonColors =
    CtTheme.colors.run {
        when (type) {
            CtRoundIconButtonType.NORMAL -> CtRoundIconButtonColors(
                overlay.copy(alpha = 0.6f),
                onOverlay
            )

            CtRoundIconButtonType.LIVE -> CtRoundIconButtonColors(
                redBase,
                onOverlay
            )

            CtRoundIconButtonType.UNPLAYABLE -> CtRoundIconButtonColors(
                overlay.copy(alpha = 0.6f),
                onOverlaySecondary
            )
        }
    }

/**
 * Shows each type in LARGE_48 and SMALL_32, with the icon each type gets from CtPlayButton.
 */
@ComponentPreview
@Composable
fun CtRoundIconButtonPreview() {
    PreviewSurface {
        Column(
            modifier = Modifier.padding(8.dp),
        ) {
            // The first row uses LARGE_48 and the second uses SMALL_32. Every model carries the
            // same play-live description.
            Row {
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play,
                        buttonType = CtRoundIconButtonType.NORMAL,
                        buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play,
                        buttonType = CtRoundIconButtonType.LIVE,
                        buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play_restricted,
                        buttonType = CtRoundIconButtonType.UNPLAYABLE,
                        buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
            }
            Row {
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play,
                        buttonType = CtRoundIconButtonType.NORMAL,
                        buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play,
                        buttonType = CtRoundIconButtonType.LIVE,
                        buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
                CtRoundIconButton(
                    model = CtRoundIconButtonVo(
                        iconResId = R.drawable.ic_play_restricted,
                        buttonType = CtRoundIconButtonType.UNPLAYABLE,
                        buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                        contentDescription = StringModel.Resource(R.string.accessibility_tv_play_live)
                    ),
                    onClick = {},
                )
            }
        }
    }
}
