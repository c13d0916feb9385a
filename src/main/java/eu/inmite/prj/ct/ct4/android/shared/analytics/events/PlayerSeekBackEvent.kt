/*
 * Reports a backward seek as the player_seek_back analytics event, flagged as an interaction, with
 * player configuration, content and playback time merged into its string parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.PlayerSettingsMetadata
import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.Time
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerSeekBackEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(
    name = "player_seek_back",
    interaction = true
) {

    /**
     * Recomputed on every read; Map + keeps the rightmost value for a repeated key, so time data
     * overrides content data, which overrides player configuration.
     */
    override val customParameters: Map<String, String>
        get() = playerConfigMetadata(
        isAudioOnly = isAudioOnly,
        playbackId = playbackId,
        playerSettingsMetadata = playerSettingsMetadata
    ) +
            contentMetadata.toAnalyticsParameters() +
            timeMetadata.toAnalyticsParameters()
}
