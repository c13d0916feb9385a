/*
 * Builds the player_timeshift_10s_back analytics event, combining player config, content and time
 * metadata into a string parameter map.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import cz.alvivel.ivysilani.player.analytics.events.PlayerStateMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.toAnalyticsParameters

data class PlayerTimeshiftSeek10sBackEvent(
    val playbackId: String,
    val playerSettingsMetadata: PlayerStateMetadata.PlayerSettingsMetadata,
    val contentMetadata: ContentMetadata?,
    val timeMetadata: PlayerStateMetadata.Time,
    val isAudioOnly: Boolean
) : AnalyticsEvent("player_timeshift_10s_back", true){
    /**
     * Block-bodied getter, so a fresh map is built on every read.
     */
    override val customParameters: Map<String, String>
        get() {
        return buildMap {
            playerConfigMetadata(
                isAudioOnly,
                playbackId,
                playerSettingsMetadata
            ).also { putAll(it) }
            // Keys set here replace matching config keys, and the time keys below replace both.
            putAll(contentMetadata.toAnalyticsParameters())
            putAll(timeMetadata.toAnalyticsParameters())
        }
    }
}
