/*
 * Builds the player_settings_open analytics event, flattening playback config, content and time
 * metadata into one string map.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerSettingsOpenEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time
) : AnalyticsEvent("player_settings_open", true) {

    /**
     * Rebuilt on each read; later putAll calls overwrite equal keys, so time values beat content,
     * and content beats config.
     */
    override val customParameters: Map<String, String>
        get() = buildMap {
        // False is fixed here, in the slot where the timeshift events pass isAudioOnly.
        playerConfigMetadata(
            false,
            playbackId,
            playerSettingsMetadata
        ).also { putAll(it) }
        putAll(contentMetadata.toAnalyticsParameters())
        putAll(timeMetadata.toAnalyticsParameters())
    }
}
