/*
 * Builds a round play button by picking a drawable for the button type and packing it, together
 * with the style, type and content description, into a CtRoundIconButtonVo that CtRoundIconButton
 * renders. The icon choice is the only logic in this file. Colors, enabled state and sizes are
 * decided inside CtRoundIconButton from the same type and style. The preview lays out the three
 * types at both sizes.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface

/**
 * The content description defaults to the play-live accessibility string for every type,
 * UNPLAYABLE included, unless the caller passes another one. onClick is forwarded unchanged, but
 * CtRoundIconButton disables UNPLAYABLE buttons, so taps on them do not reach it.
 */
@Composable
fun CtPlayButton(
    buttonStyle: CtRoundIconButtonStyle,
    buttonType: CtRoundIconButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: StringModel = StringModel.Resource(R.string.accessibility_tv_play_live),
) {
    // The model is rebuilt from the parameters on each recomposition, so nothing here outlives the
    // call.
    val vo = CtRoundIconButtonVo(
        iconResId = icon(buttonType),
        buttonStyle = buttonStyle,
        buttonType = buttonType,
        contentDescription = contentDescription
    )
    CtRoundIconButton(
        model = vo,
        onClick = onClick,
        modifier = modifier,
    )
}

/**
 * The when is exhaustive over the enum with no else branch, so adding a value to
 * CtRoundIconButtonType fails to compile here until it is given an icon.
 */
@Composable
@DrawableRes
private fun icon(type: CtRoundIconButtonType): Int =
    when (type) {
        // NORMAL and LIVE share the same drawable and differ only in the background color chosen
        // by CtRoundIconButton.
        CtRoundIconButtonType.NORMAL -> R.drawable.ic_play
        CtRoundIconButtonType.LIVE -> R.drawable.ic_play
        CtRoundIconButtonType.UNPLAYABLE -> R.drawable.ic_play_restricted
    }

/**
 * Shows every type in both sizes: the LARGE_48 row first, then the SMALL_32 row.
 */
@ComponentPreview
@Composable
fun CtPlayButtonPreview() {
    PreviewSurface {
        Column(
            modifier = Modifier.padding(8.dp),
        ) {
            // Within each row the order is NORMAL, LIVE, UNPLAYABLE, all using the default content
            // description.
            Row {
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    onClick = {},
                )
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                    buttonType = CtRoundIconButtonType.LIVE,
                    onClick = {},
                )
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.LARGE_48,
                    buttonType = CtRoundIconButtonType.UNPLAYABLE,
                    onClick = {},
                )
            }
            Row {
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                    buttonType = CtRoundIconButtonType.NORMAL,
                    onClick = {},
                )
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                    buttonType = CtRoundIconButtonType.LIVE,
                    onClick = {},
                )
                CtPlayButton(
                    buttonStyle = CtRoundIconButtonStyle.SMALL_32,
                    buttonType = CtRoundIconButtonType.UNPLAYABLE,
                    onClick = {},
                )
            }
        }
    }
}
