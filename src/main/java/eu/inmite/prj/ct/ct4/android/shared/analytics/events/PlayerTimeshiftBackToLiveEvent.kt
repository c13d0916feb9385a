/*
 * Builds the analytics event for returning from timeshift to live, merging player config, content
 * and time metadata into one string parameter map.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerTimeshiftBackToLiveEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean
) : AnalyticsEvent("player_timeshift_back-to-live", true) {
    override val customParameters: Map<String, String>
        get() = buildMap {
        // isAudioOnly is passed through to the config parameters rather than being fixed.
        playerConfigMetadata(
            isAudioOnly,
            playbackId,
            playerSettingsMetadata
        ).also { putAll(it) }
        // Called even when contentMetadata is null, so the extension takes a nullable receiver.
        putAll(contentMetadata.toAnalyticsParameters())
        putAll(timeMetadata.toAnalyticsParameters())
    }
}
