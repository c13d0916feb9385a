package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Represents the PlayerAudioOnlyOn event and its custom parameters.
 *
 * @property playbackId Playback id
 * @property playerSettingsMetadata Player configuration details
 * @property contentMetadata Content metadata
 */
data class PlayerAudioOnlyOnEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
) : AnalyticsEvent(name = "player_audio_only_on", interaction = true) {

    /**
     * isAudioOnly is fixed to false here instead of taken from a property, and no time metadata is
     * sent. Content metadata is merged last, so it wins over player configuration on shared keys.
     */
    override val customParameters: Map<String, String>
        get() {
        // Combine player configuration and content metadata details to create the event's custom parameters.
        return playerConfigMetadata(
            isAudioOnly = false,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata,
        ) +
            contentMetadata.toAnalyticsParameters()
    }
}
