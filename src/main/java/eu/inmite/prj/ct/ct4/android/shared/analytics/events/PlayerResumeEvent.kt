/*
 * Reports resumed playback as player_resume. Unlike the play and progress events, it forwards its
 * own interaction flag to the base class, so the caller decides whether the resume counts as a
 * user interaction.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerResumeEvent(
        val playbackId: String,
        val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val contentMetadata: ContentMetadata?,
        val timeMetadata: PlayerStateMetadata.Time,
        val interaction: Boolean,
        val isAudioOnly: Boolean
) : AnalyticsEvent(
        name = "player_resume",
        interaction = interaction
) {

    override val customParameters: Map<String, String>
        get() {
        // The parameters are recomputed on each access. When keys repeat, time entries replace
        // configuration entries, and content entries replace both.
        return playerConfigMetadata(isAudioOnly, playbackId, playerSettingsMetadata) +
                timeMetadata.toAnalyticsParameters() +
                contentMetadata.toAnalyticsParameters()
    }
}
