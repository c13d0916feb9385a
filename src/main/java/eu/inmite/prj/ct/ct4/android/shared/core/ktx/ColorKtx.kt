/*
 * Colour helpers. The hex form keeps only the low 24 bits, so half-transparent red also gives
 * "ff0000", and %06x pads pure blue to "0000ff". The other helper maps message designs to theme
 * colours.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The colour as six hex digits without the alpha and without '#', e.g. "ff0000" for red, as URL
 * parameters take it.
 */
fun Color.toHexString(): String = String.format("%06x", toArgb() and 0xFFFFFF)

/**
 * The flat background of a text stream message. GOLD is drawn as a gradient by its caller; here it
 * falls back to breakingStart.
 */
@Composable
fun TextStreamMessage.MessageDesign.toColor(): Color = when (this) {
    TextStreamMessage.MessageDesign.RED -> CtTheme.colors.live
    TextStreamMessage.MessageDesign.BLUE -> CtTheme.colors.info
    TextStreamMessage.MessageDesign.GOLD -> CtTheme.colors.breakingStart
    // BASIC and UNKNOWN share the plain surface colour, so both render as ordinary messages.
    TextStreamMessage.MessageDesign.BASIC, TextStreamMessage.MessageDesign.UNKNOWN -> CtTheme.colors.surface
}
