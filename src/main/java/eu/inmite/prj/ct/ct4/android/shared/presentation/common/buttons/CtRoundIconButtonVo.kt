/*
 * Holds the data needed to render a round icon button: its icon, style, type and accessibility
 * label.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons

import androidx.annotation.DrawableRes
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel

/**
 * When contentDescription is omitted, every such button gets the same fixed string resource as its
 * accessibility label.
 */
data class CtRoundIconButtonVo(
    @param:DrawableRes val iconResId: Int,
    val buttonStyle: CtRoundIconButtonStyle,
    val buttonType: CtRoundIconButtonType,
    val contentDescription: StringModel = StringModel.Resource(R.string.accessibility_tv_play_live)
)
