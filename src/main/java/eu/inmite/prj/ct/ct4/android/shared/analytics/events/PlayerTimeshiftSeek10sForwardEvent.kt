/*
 * Describes an interactive analytics event for a 10-second forward jump during timeshift playback.
 * Its getter flattens the playback, settings, content and time metadata into one string map of
 * custom parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * The event name and the interaction flag are fixed for this class. As a data class, two events
 * with equal fields compare equal.
 */
data class PlayerTimeshiftSeek10sForwardEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(
    name = "player_timeshift_10s_forward",
    interaction = true,
) {

    /**
     * Rebuilt on every read by chaining Map.plus, so on a shared key the later map wins: time
     * values override content values, which override player config values. contentMetadata may be
     * null, so its conversion extension is called on a nullable receiver.
     */
    override val customParameters: Map<String, String>
        get() =
        playerConfigMetadata(
            isAudioOnly = isAudioOnly,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata
        ) +
        contentMetadata.toAnalyticsParameters() +
        timeMetadata.toAnalyticsParameters()
}
