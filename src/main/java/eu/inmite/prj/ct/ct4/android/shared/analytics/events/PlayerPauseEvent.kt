/*
 * Reports a playback pause as an analytics event. The caller decides whether it counts as a user
 * interaction, and the event carries player configuration, playback time and optional content
 * parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * interaction is both a data class property and the base constructor argument, so the event's
 * interaction flag always equals it.
 */
data class PlayerPauseEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val interaction: Boolean,
    val isAudioOnly: Boolean
) : AnalyticsEvent(
    name = "player_pause",
    interaction = interaction
) {
    /**
     * Three maps are merged left to right, and for a shared key the later map wins. So content
     * values override time values, and time values override configuration values.
     */
    override val customParameters: Map<String, String>
        get() =
        playerConfigMetadata(
            isAudioOnly = isAudioOnly,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata
        ) +
            timeMetadata.toAnalyticsParameters() +
            contentMetadata.toAnalyticsParameters()
}
