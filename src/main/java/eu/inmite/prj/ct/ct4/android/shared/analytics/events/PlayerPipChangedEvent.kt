/*
 * Reports entering or leaving picture-in-picture as a generic custom event, with the action
 * encoded in numbered custom_param slots rather than in the event name.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * The name is the same for both states, and only custom_param4 tells start from stop.
 */
data class PlayerPipChangedEvent(
    val playbackId: String,
    val isEnabled: Boolean,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?
) : AnalyticsEvent(
    name = "general_custom_event",
    interaction = true
) {
    /**
     * The fixed slots describe a click on the pip icon, so isEnabled true yields custom_param4 =
     * start. The playback id is set here and also passed to playerConfigMetadata. If that map
     * holds the same key, its value replaces this one.
     */
    override val customParameters: Map<String, String>
        get() =
        mapOf(
            "custom_param1" to "click",
            "custom_param2" to "icon",
            "custom_param3" to "pip",
            "custom_param4" to if (isEnabled) "start" else "stop",
            "player_playback_id" to playbackId
        ) + playerConfigMetadata(
            isAudioOnly = false,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata
        ) + contentMetadata.toAnalyticsParameters()
}
