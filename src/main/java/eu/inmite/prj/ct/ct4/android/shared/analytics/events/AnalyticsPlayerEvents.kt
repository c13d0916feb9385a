/*
 * Helpers that flatten player state into string maps of analytics parameters: one builds a fixed
 * set of configuration keys, the other adds time keys only for fields present.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata

/**
 * All eight keys are always present: missing subtitles, audio or quality become empty strings, and
 * a null cast becomes "off", so isAudioOnly true gives player_type "audio".
 */
internal fun playerConfigMetadata(
    isAudioOnly: Boolean,
    playbackId: String,
    playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    cast: String? = null
) = mapOf(
    "player_playback_id" to playbackId,
    "player_type" to if (isAudioOnly) "audio" else "video",
    "player_settings_subtitles" to (playerSettingsMetadata.subtitles ?: ""),
    "player_settings_audio" to (playerSettingsMetadata.audio ?: ""),
    "player_settings_quality_resolution" to (playerSettingsMetadata.quality ?: ""),
    "player_settings_cast" to (cast ?: "off"),
    "player_settings_screenmode" to (if (playerSettingsMetadata.isPip) "picture-in-picture" else ""),
    "player_settings_autoplay" to if (playerSettingsMetadata.autoPlayEnabled) "1" else "0"
)

/**
 * Null fields are skipped, so the map can be empty; durations are written as their seconds value,
 * and the timestamp as epoch milliseconds.
 */
internal fun PlayerStateMetadata.Time.toAnalyticsParameters() = buildMap {
    videoLength?.let { put("player_time_length", it.seconds.toString()) }
    currentPosition?.let { put("player_time_position", it.seconds.toString()) }
    timeshift?.let { put("player_time_timeshift", it.seconds.toString()) }
    currentTimestamp?.let { put("player_time_currentTimestamp", it.toEpochMilli().toString()) }
    playtime?.let { put("player_time_playtime", it.toString()) }
    percentage?.let { put("player_time_percentage", it.toString()) }
}
