/*
 * Defines four subtitle looks, each holding Compose colors and a shadow flag next to an equivalent
 * media3 CaptionStyleCompat that the player can apply directly. STYLE1 is the default, and
 * getAllTextStyles returns the styles in id order.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.media3.ui.CaptionStyleCompat

enum class SubtitlesStyle(
    val id: Int,
    val textColor: Color,
    val backgroundColor: Color,
    val dropShadow: Boolean,
    val styleForPlayer: CaptionStyleCompat,
)
{
    /**
     * The Compose fields and the CaptionStyleCompat colors are written out separately, so changing
     * a color means editing both, or the two will disagree.
     */
    STYLE1(0, Color.White, Color.Black.copy(alpha = 0.6f), false,
        CaptionStyleCompat(
            Color.White.toArgb(),
            Color.Black.copy(alpha = 0.6f).toArgb(),
            Color.Transparent.toArgb(),
            0,
            Color.Transparent.toArgb(),
            null)),

    STYLE2(1, Color(0xFFFFFF00), Color.Black, false,
        CaptionStyleCompat(
            Color(0xFFFFFF00).toArgb(),
            Color.Black.toArgb(),
            Color.Transparent.toArgb(),
            0,
            Color.Transparent.toArgb(),
            null)),

    /**
     * Only this style sets edge type 2, the drop-shadow edge in CaptionStyleCompat, with a 70%
     * black edge color, matching dropShadow = true; the others use edge type 0 and a transparent
     * edge.
     */
    STYLE3(2, Color.White, Color.Transparent, true,
        CaptionStyleCompat(
            Color.White.toArgb(),
            Color.Transparent.toArgb(),
            Color.Transparent.toArgb(),
            2,
            Color.Black.copy(alpha = 0.7f).toArgb(),
            null)),

    STYLE4(3, Color.Black, Color.White, false,
        CaptionStyleCompat(
            Color.Black.toArgb(),
            Color.White.toArgb(),
            Color.Transparent.toArgb(),
            0,
            Color.Transparent.toArgb(),
            null));

    companion object {

        val DEFAULT = STYLE1

        fun getAllTextStyles(): List<SubtitlesStyle> {
            val list = ArrayList<SubtitlesStyle>()
            list.add(STYLE1)
            list.add(STYLE2)
            list.add(STYLE3)
            list.add(STYLE4)
            return list
        }
    }
}
