package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

/**
 * Represents the PlayerAutoPlayPreviewDisplayed event.
 *
 * @property playbackId Playback id
 * @property playerSettingsMetadata Player configuration details
 * @property contentMetadata Content metadata
 */
data class PlayerAutoPlayPreviewDisplayed(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
) : AnalyticsEvent(name = "item_view", interaction = true) {

    /**
     * Sent under the generic item_view name, so the fixed list parameters are what set this event
     * apart as the autoplay preview.
     */
    override val customParameters: Map<String, String>
        get() {
        // These describe position 1 on page 1 of the autoplay list. They are merged first, so the
        // player configuration or content metadata replaces any key they share.
        val metadata = mapOf(
            "list_id" to "",
            "list_title" to "autoplay",
            "list_sort" to "default",
            "list_position" to "1",
            "list_origin" to "default",
            "list_page" to "1",
        )

        // Combine list params, player configuration, content metadata details to create the event's custom parameters.
        return metadata + playerConfigMetadata(
            isAudioOnly = false,
            playbackId = playbackId,
            playerSettingsMetadata = playerSettingsMetadata,
        ) + contentMetadata.toAnalyticsParameters()
    }
}
