/*
 * Describes an interactive analytics event for a forward seek during timeshift playback. Its
 * getter combines the player configuration, the optional content metadata and the time metadata
 * into one map of string custom parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Shares its fields and parameter building with the back and 10-second seek events. Only the fixed
 * event name passed to AnalyticsEvent differs.
 */
data class PlayerTimeshiftSeekForwardEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean,
) : AnalyticsEvent(
    name = "player_timeshift_seek_forward",
    interaction = true,
) {

    /**
     * Each read builds a fresh map through Map.plus, where later entries replace earlier ones with
     * the same key. The precedence is time over content over player config, and the nullable
     * contentMetadata uses an extension that accepts null.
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
