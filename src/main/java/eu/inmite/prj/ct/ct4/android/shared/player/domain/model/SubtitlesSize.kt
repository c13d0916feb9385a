/*
 * Lists the three subtitle sizes the settings can offer, each pairing a stored numeric id and a
 * label resource with the text size handed to the player, with MEDIUM as the default.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import androidx.annotation.StringRes
import eu.inmite.prj.ct.ct4.android.R

enum class SubtitlesSize(
    val id: Int,
    @param:StringRes val resId: Int,
    val sizeForPlayer: Float)
{
    SMALL(0, R.string.player_settings_subtitles_appearance_small, 12f),
    MEDIUM(1, R.string.player_settings_subtitles_appearance_medium, 16f),
    BIG(2, R.string.player_settings_subtitles_appearance_big, 20f);

    companion object {

        val DEFAULT = MEDIUM

        fun getAllSizesList(): List<SubtitlesSize> {
            val list = ArrayList<SubtitlesSize>()
            list.add(SMALL)
            list.add(MEDIUM)
            list.add(BIG)
            return list
        }
    }
}
