/*
 * Turns the start of timeshift playback into an analytics event named player_timeshift_start,
 * which is always flagged as non-interaction. Its parameters are rebuilt on each read by merging
 * player configuration, content and time metadata into one string map.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerTimeshiftStartEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(name = "player_timeshift_start", interaction = false) {
    override
    /**
     * Kotlin map addition lets a later key replace an earlier one, so time entries win over
     * content entries, and content entries win over configuration entries.
     */
    val customParameters: Map<String, String>
        get() =
            playerConfigMetadata(
                isAudioOnly,
                playbackId,
                playerSettingsMetadata
            ) +
                contentMetadata.toAnalyticsParameters() +
                timeMetadata.toAnalyticsParameters()
}
