package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Represents the Player10sForward event and its custom parameters.
 *
 * @property playbackId Playback id
 * @property playerSettingsMetadata Player configuration details
 * @property contentMetadata Content metadata
 * @property timeMetadata Time metadata
 * @property isAudioOnly Flag if the current player is in the audio only mode
 */
data class Player10sForwardEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(name = "player_10s_forward", interaction = true) {

    /**
     * Later maps replace earlier entries with the same key, so time metadata takes precedence here
     * too. The nullable content metadata goes straight into an extension with a nullable receiver,
     * so no null check is needed.
     */
    override val customParameters: Map<String, String>
        get() {
        // Combine player configuration, content metadata, and time metadata details to create the event's custom parameters.
        return playerConfigMetadata(
            isAudioOnly = isAudioOnly,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata,
        ) +
            contentMetadata.toAnalyticsParameters() +
            timeMetadata.toAnalyticsParameters()
    }
}
