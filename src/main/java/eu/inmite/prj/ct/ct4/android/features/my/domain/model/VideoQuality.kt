/*
 * Maps each video quality option to a numeric id, long and short string resources, and a target
 * height given both as text and as an integer; lookup by id falls back to MEDIUM.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import eu.inmite.prj.ct.ct4.android.R

/**
 * Video quality setting, identified by id.
 */
enum class VideoQuality(val id: Int, val resId: Int, val resIdShort: Int) {
    HIGHEST(0, R.string.settings_playback_video_quality_highest, R.string.settings_playback_video_quality_highest_short),
    MEDIUM(1, R.string.settings_playback_video_quality_medium, R.string.settings_playback_video_quality_medium_short),
    LOW(2, R.string.settings_playback_video_quality_low, R.string.settings_playback_video_quality_low_short),
    LOWEST(3, R.string.settings_playback_video_quality_lowest, R.string.settings_playback_video_quality_lowest_short),
    /**
     * WIFI reuses the highest option's short label, and both its API string and its height match
     * HIGHEST.
     */
    WIFI(4, R.string.settings_playback_video_quality_wifi, R.string.settings_playback_video_quality_highest_short);

    /** API height string, e.g. "1080p" */
    fun toApiString(): String = when (this) {
        HIGHEST, WIFI -> "1080p"
        MEDIUM -> "576p"
        LOW -> "404p"
        LOWEST -> "288p"
    }

    /** Integer height value */
    fun getHeightValue(): Int = when (this) {
        HIGHEST, WIFI -> 1080
        MEDIUM -> 576
        LOW -> 404
        LOWEST -> 288
    }

    companion object {
        val DEFAULT = MEDIUM

        fun findById(id: Int?): VideoQuality {
            // A null or unknown id, for example 7, matches no entry and so returns MEDIUM.
            return entries.firstOrNull { it.id == id } ?: DEFAULT
        }
    }
}
