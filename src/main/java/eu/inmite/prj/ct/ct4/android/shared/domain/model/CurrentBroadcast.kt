/*
 * Describes what a channel is airing now, with every field nullable, and converts it either to
 * player metadata or to a display time range.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import cz.alvivel.ivysilani.player.domain.PlaybackMetadata
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil
import java.time.LocalDateTime
import java.time.ZoneId

data class CurrentBroadcast(
    val id: String?,
    val title: String?,
    val description: String?,
    val previewImage: String?,
    val encoder: String?,
    val startsAt: LocalDateTime?,
    val endsAt: LocalDateTime?,
    val comingNextTitle: String?,
    ) {
    /**
     * A null id or title becomes an empty string, and the start and end times are not passed on,
     * so the resulting metadata carries no schedule.
     */
    fun toPlaybackMetadata(): PlaybackMetadata {
        return PlaybackMetadata(
            id = id ?: "",
            title = title ?: "",
            showId = null,
            showTitle = null,
            imageUrl = previewImage,
            description = description,
            startsAt = null,
            endsAt = null,
            channelEncoder = encoder
        )
    }

    fun getTimespan(): String? {
        return if (startsAt != null && endsAt != null) {
            // LocalDateTime carries no zone, so both values are read in the device's default zone
            // to get epoch seconds; if either bound is missing, the method returns null.
            val zone: ZoneId = ZoneId.systemDefault()
            DateTimeUtil.getTimeString(startsAt.atZone(zone).toEpochSecond(), endsAt.atZone(zone).toEpochSecond())
        } else {
            null
        }
    }
}
