package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.PlayerSettingsMetadata
import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.Time
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Jumping forward to newer content by 1 min event.
 *
 * @param playerSettingsMetadata Set of player configuration data.
 * @param contentMetadata Set of content metadata.
 */
data class PlayerTimeshiftSeek60sForwardEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: Time,
) : AnalyticsEvent(
    name = "player_timeshift_60s_forward",
    interaction = true
) {
    /**
     * isAudioOnly is false because timeshift seeking applies to live video. With map `+`, a key
     * repeated in a later map overwrites the earlier value, so time metadata wins over content and
     * player keys.
     */
    override val customParameters: Map<String, String>
        get() =
        playerConfigMetadata(
            isAudioOnly = false,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata,
        ) +
                contentMetadata.toAnalyticsParameters() +
                timeMetadata.toAnalyticsParameters()
}
