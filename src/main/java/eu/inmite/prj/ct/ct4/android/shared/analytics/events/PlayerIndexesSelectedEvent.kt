/*
 * Records the user-initiated player_index_start_list analytics event, sending player configuration
 * and optional content data as string parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerIndexesSelectedEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
) : AnalyticsEvent(name = "player_index_start_list", interaction = true) {

    /**
     * Audio-only is always passed as false, and no playback time is included, unlike the buffering
     * and end events.
     */
    override val customParameters: Map<String, String>
        get() = playerConfigMetadata(
            isAudioOnly = false,
            playbackId,
            playerSettingsMetadata
        ) +
                contentMetadata.toAnalyticsParameters()
}
