/*
 * Bundles a snapshot of player state for analytics events: optional timing values and the active
 * player settings, plus a percentage played derived from playtime and video length.
 */
package cz.alvivel.ivysilani.player.analytics.events

import java.time.Duration
import java.time.Instant
import kotlin.math.roundToInt

data class PlayerStateMetadata(
    val time: Time,
    val settings: PlayerSettingsMetadata,
) {
    data class Time(
        val videoLength: Duration?,
        val currentPosition: Duration?,
        val currentTimestamp: Instant?,
        val timeshift: Duration?,
        /** Played time in seconds */
        val playtime: Int?
    ) {
        val percentage: Int?
            get() {
                val videoLength = videoLength ?: return null
                val playtime = playtime ?: return null
                if (videoLength.seconds == 0L) return null
                // Null length, null playtime or zero-second length gives null, so no division by
                // zero happens. Length counts as whole seconds, so 90 seconds played of a
                // 180-second video gives 50.
                return (playtime / videoLength.seconds.toDouble() * 100).roundToInt()
            }
    }

    data class PlayerSettingsMetadata(
        val subtitles: String? = null,
        val audio: String? = null,
        val quality: String? = null,
        val isPip: Boolean = false,
        val autoPlayEnabled: Boolean = false,
    )
}
