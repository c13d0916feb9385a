/*
 * Reports a move to the next episode as player_next_manual when isManual is true, or as
 * player_next_auto otherwise, and always flags it as an interaction.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerPlayNextEpisodeEvent(
        val playbackId: String,
        val isManual: Boolean,
        val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val contentMetadata: ContentMetadata?
) : AnalyticsEvent(
        name = if (isManual) "player_next_manual" else "player_next_auto",
        interaction = true
) {

    override val customParameters: Map<String, String>
        get() {
        // False goes where the other player events pass isAudioOnly, and no time entries are
        // added. On a key that repeats, the content entries win.
        return playerConfigMetadata(false, playbackId, playerSettingsMetadata) + contentMetadata.toAnalyticsParameters()
    }
}
