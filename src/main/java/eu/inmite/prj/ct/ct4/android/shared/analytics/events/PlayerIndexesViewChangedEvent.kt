/*
 * Reports opening or closing the player's index menu as an analytics event whose custom parameters
 * combine player configuration with optional content details.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * The event name is fixed at construction: isVisible true gives the open name and false the close
 * name, and the event is always flagged as a user interaction.
 */
data class PlayerIndexesViewChangedEvent(
    val playbackId: String,
    val isVisible: Boolean,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?
) : AnalyticsEvent(
    name = if (isVisible) "player_index_menu_open" else "player_index_menu_close",
    interaction = true
) {
    /**
     * Rebuilt on every read. Audio-only is always passed as false here. When keys clash, the
     * content parameters win, because Kotlin map plus keeps the right-hand value.
     */
    override val customParameters: Map<String, String>
        get() =
        playerConfigMetadata(
            isAudioOnly = false,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata
        ) + contentMetadata.toAnalyticsParameters()
}
