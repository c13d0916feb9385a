/*
 * Reports the player loading content as a non-interaction analytics event, with player
 * configuration and optional content details as its parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerLoadEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val isAudioOnly: Boolean
) : AnalyticsEvent(
    name = "player_load",
    interaction = false
) {
    /**
     * Rebuilt on every read, and the audio-only flag comes from the constructor. contentMetadata
     * is called directly although it may be null, so toAnalyticsParameters must accept a nullable
     * receiver.
     */
    override val customParameters: Map<String, String>
        get() =
        playerConfigMetadata(
            isAudioOnly = isAudioOnly,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata
        ) + contentMetadata.toAnalyticsParameters()
}
