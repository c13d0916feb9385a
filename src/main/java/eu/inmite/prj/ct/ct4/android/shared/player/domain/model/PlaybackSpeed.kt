package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import eu.inmite.prj.ct.ct4.android.R

/**
 * Available speed playback option values
 * @param id integer identifier of speed playback
 * @param resId resource id with text representation
 * @param speed float value of speed e.g. 1f, 0.5f
 */
enum class PlaybackSpeed(val id: Int, val resId: Int, val selectedResId: Int, val speed: Float) {

    /**
     * Ids do not follow declaration or speed order (NORMAL is 2, 1.25x is 1). Do not use ordinal
     * in place of id.
     */
    QUARTER(0, R.string.player_settings_playback_speed_0_25x, R.string.player_settings_playback_speed_0_25x, 0.25f),
    /**
     * Only NORMAL has its own selected label. The other speeds reuse their plain label when
     * selected.
     */
    NORMAL(2, R.string.player_settings_playback_speed_1x, R.string.player_settings_playback_speed_1x_selected, 1.0f),
    ONe_POINT_TWENTY_FIVE(1, R.string.player_settings_playback_speed_1_25x, R.string.player_settings_playback_speed_1_25x, 1.25f),
    ONE_POINT_FIVE(3, R.string.player_settings_playback_speed_1_5x, R.string.player_settings_playback_speed_1_5x, 1.5f),
    DOUBLE(4, R.string.player_settings_playback_speed_2x, R.string.player_settings_playback_speed_2x, 2.0f);

    companion object {

        val DEFAULT: PlaybackSpeed
            get() = NORMAL

        /**
         * Method to find a playback speed enumeration value from the float value i.e. 1f = NORMAL
         * @param speed float value from which the enumeration will be found
         * @return playback speed enumeration value found from the float value, null if not found
         */
        fun findByFloatValue(speed: Float): PlaybackSpeed? {
            // Uses exact float equality, so only the declared values match. For example, 1.25f
            // finds ONe_POINT_TWENTY_FIVE, but 1.2f returns null.
            PlaybackSpeed.entries.forEach { playbackSpeed ->
                if (playbackSpeed.speed == speed) {
                    return playbackSpeed
                }
            }

            return null
        }
    }
}
