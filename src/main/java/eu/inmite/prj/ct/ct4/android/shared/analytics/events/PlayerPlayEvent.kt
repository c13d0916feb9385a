/*
 * Reports a playback start as the analytics event player_play, always flagged as not an
 * interaction. Its parameters combine player settings, time and content data and are rebuilt on
 * each read of customParameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerPlayEvent(
        val playbackId: String,
        val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
        val contentMetadata: ContentMetadata?,
        val timeMetadata: PlayerStateMetadata.Time,
        val isAudioOnly: Boolean
) : AnalyticsEvent(
        name = "player_play",
        interaction = false
) {

    override val customParameters: Map<String, String>
        get() {
        // Map.plus keeps the right-hand value on a repeated key, so content entries override time
        // entries, and both override configuration entries.
        return playerConfigMetadata(isAudioOnly, playbackId, playerSettingsMetadata) +
                timeMetadata.toAnalyticsParameters() +
                contentMetadata.toAnalyticsParameters()
    }
}
