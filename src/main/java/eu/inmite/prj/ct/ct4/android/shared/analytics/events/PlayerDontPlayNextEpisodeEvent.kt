/*
 * Reports a cancelled automatic next episode as the user-initiated player_next_auto_cancel event,
 * carrying player configuration and optional content data.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerDontPlayNextEpisodeEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
) : AnalyticsEvent(name = "player_next_auto_cancel", interaction = true) {

    /**
     * Audio-only is fixed to false here; content entries follow, so on a shared key they replace
     * config entries.
     */
    override val customParameters: Map<String, String>
        get() = playerConfigMetadata(
            isAudioOnly = false,
            playbackId,
            playerSettingsMetadata
        ) +
                contentMetadata.toAnalyticsParameters()
}
