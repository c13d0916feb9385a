/*
 * Reports a playback stall as the player_buffering analytics event, flattening player settings,
 * time data and optional content data into one string parameter map.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerBufferingEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val interaction: Boolean,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(name = "player_buffering", interaction = false) {

    /**
     * Built anew on each read; with map plus, a duplicate key takes the later value, so content
     * entries beat time and config ones.
     */
    override val customParameters: Map<String, String>
        get() = playerConfigMetadata(isAudioOnly, playbackId, playerSettingsMetadata) +
                timeMetadata.toAnalyticsParameters() +
                contentMetadata.toAnalyticsParameters()
}
