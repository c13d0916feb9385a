/*
 * Reports a subtitle setting change as the player_settings_change_subtitles analytics event,
 * flagged as an interaction; it is built like the audio setting event.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.PlayerSettingsMetadata
import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata.Time
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerSettingsChangeSubtitlesEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: Time,
) : AnalyticsEvent(
    name = "player_settings_change_subtitles",
    interaction = true
) {

    /**
     * As in the audio setting event, isAudioOnly is always false here; a null contentMetadata
     * still goes to toAnalyticsParameters, and time parameters override any repeated keys.
     */
    override val customParameters: Map<String, String>
        get() = playerConfigMetadata(
        isAudioOnly = false,
        playbackId = playbackId,
        playerSettingsMetadata = playerSettingsMetadata
    ) +
        contentMetadata.toAnalyticsParameters() +
        timeMetadata.toAnalyticsParameters()
}
