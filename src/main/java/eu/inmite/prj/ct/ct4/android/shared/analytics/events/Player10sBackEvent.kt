package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Represents the Player10sBack event and its custom parameters.
 *
 * @property playbackId Playback id
 * @property playerSettingsMetadata Player configuration details
 * @property contentMetadata Content metadata
 * @property timeMetadata Time metadata
 * @property isAudioOnly Flag if the current player is in the audio only mode
 */
data class Player10sBackEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(name = "player_10s_back", interaction = true) {

    /**
     * Kotlin's Map plus keeps the right-hand value on duplicate keys, so time metadata overrides
     * content metadata, which overrides player configuration. Reordering the operands changes
     * which value is reported for any shared key.
     */
    override val customParameters: Map<String, String>
        get() {
        // Combine player configuration, content metadata, and time metadata details.
        return playerConfigMetadata(
            isAudioOnly = isAudioOnly,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata,
        ) +
            contentMetadata.toAnalyticsParameters() +
            timeMetadata.toAnalyticsParameters()
    }
}
