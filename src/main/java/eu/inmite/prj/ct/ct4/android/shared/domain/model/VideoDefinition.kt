package eu.inmite.prj.ct.ct4.android.shared.domain.model

import android.content.Context
import cz.alvivel.ivysilani.player.domain.MediaType
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.utils.getDurationStringInMinutes

/**
 * Domain entity for playable video.
 */
data class VideoDefinition(
    val id: VideoId,
    val cmsId: String?,
    val image: PreviewImage?,
    val duration: Double?,
    val title: String,
    val description: String?,
    val videoType: MediaType,
    val playlistUrlQueries: Map<String, String>,
    val sources: List<String>?,
    val sections: List<Section>?,
    val tags: List<Tag>?,
    val slug: String?,
    val publication: VideoPublication? = null,
    val playability: VideoPlayability? = null,
    val playabilityIntervals: List<PlayableInterval>? = null,
    val liveFrom: Long? = null,
) {
    val durationFormatted: String?
        get() = duration?.let {
            getDurationStringInMinutes(it)
        }

    val sourcesFormatted: String?
        get() = sources?.joinToString(", ")

    val isLive: Boolean
        get() = videoType == MediaType.LIVE

    /**
     * Falls back to a URL with only the id when slug is null; with a slug the path is "slug-id".
     */
    fun getShareUrl(context: Context) = context.resources.getString(
        R.string.video_detail_share_message,
        title,
        slug
            ?.let { "https://sport.valnovia.cz/video/$slug-$id" }
            ?: "https://sport.valnovia.cz/video/$id",
    )

    /**
     * Returns the timeshift start time in milliseconds for a stream started at [liveFrom],
     * or `null` when it has been running for at most 3 minutes.
     */
    val timeshiftStartTime: Long? get() {
        liveFrom?.let {
            val now = System.currentTimeMillis() / 1000
            // Integer minutes, so an elapsed time up to 239 s still gives 0 and returns null. Both
            // now and liveFrom are treated as epoch seconds.
            val stream3hMinusNow3m = (now - liveFrom) / 60 - 3
            if (stream3hMinusNow3m <= 0) return null
            // Three hours in ms minus (elapsed ms − 3 min). E.g. 3600 s elapsed: 10_800_000 −
            // (3_600_000 − 180_000) = 7_380_000. Goes negative once elapsed exceeds 3 h 3 min.
            val startTimeFromEnd = 3600 * 3 * 1000 - ((now - liveFrom) * 1000 - 180_000)
            return startTimeFromEnd
        }
        return null
    }

    /**
     * Interval in epoch seconds during which the video can be played.
     * A `null` bound means the interval is open on that side.
     */
    data class PlayableInterval(
        val playableFrom: Int?,
        val playableTo: Int?,
    )

    /**
     * Determines if this video is playable right now based on [playability].
     * If playability is unknown (null), treat as not playable.
     */
    fun isPlayableNow(): Boolean = playability?.isPlayable == true

    /**
     * Returns whether the instant [epochSeconds] lies within [interval],
     * treating null bounds as ±infinity. Both bounds are inclusive.
     */
    private fun playableOn(interval: PlayableInterval, epochSeconds: Int): Boolean =
        (interval.playableFrom?.let { epochSeconds >= it } ?: true) &&
                (interval.playableTo?.let { epochSeconds <= it } ?: true)

    /**
     * Returns the latest `playableTo` within the [playabilityIntervals] covering
     * the [forEpochSeconds] instant. Returns `null` if this video has no
     * playability intervals or none of them covers the instant, or `Int.MAX_VALUE`
     * if any covering interval has a null `playableTo` (unbounded).
     */
    private fun latestPlayableExpirationEpoch(
        forEpochSeconds: Int = (System.currentTimeMillis() / 1000).toInt()
    ): Int? {
        val intervals = playabilityIntervals
        // A null or empty list yields null, not an unbounded expiry.
        if (intervals.isNullOrEmpty()) {
            return null
        }
        // Bounds are inclusive, so an instant equal to playableFrom or playableTo counts as
        // covered.
        val covering = intervals.filter { playableOn(it, forEpochSeconds) }
        if (covering.isEmpty()) {
            return null
        }
        // A null playableTo ranks as Int.MAX_VALUE so an unbounded interval wins, then maps back
        // to Int.MAX_VALUE.
        return covering.maxBy { it.playableTo ?: Int.MAX_VALUE }.playableTo ?: Int.MAX_VALUE
    }

    /**
     * Returns [latestPlayableExpirationEpoch] at [fromEpochSeconds] only when
     * the resulting epoch is within 3 days of that instant. Otherwise returns `null`.
     */
    fun expirationEpochWithinThreeDays(
        fromEpochSeconds: Int = (System.currentTimeMillis() / 1000).toInt()
    ): Int? {
        val epochSeconds = latestPlayableExpirationEpoch(fromEpochSeconds)
        // An expiry exactly 3 days ahead is kept because only isAfter rejects it. Int.MAX_VALUE is
        // always rejected.
        return epochSeconds?.takeIf {
            val instant = java.time.Instant.ofEpochSecond(it.toLong())
            instant.isAfter(
                java.time.Instant.ofEpochSecond(fromEpochSeconds.toLong())
                    .plus(3, java.time.temporal.ChronoUnit.DAYS)
            ).not()
        }
    }

    /**
     * Formats an epoch timestamp into a Czech-style date-time string,
     * e.g. "2. 10. 19:51" in [zoneId], which defaults to the system time zone.
     */
    fun epochSecondsToCzechDateTime(
        epoch: Int,
        zoneId: java.time.ZoneId = java.time.ZoneId.systemDefault(),
    ): String {
        // The pattern has no year, and the cs-CZ locale is fixed regardless of device settings.
        val formatter = java.time.format.DateTimeFormatter.ofPattern(
            "d. M. H:mm",
            java.util.Locale("cs", "CZ"),
        )
        return java.time.Instant.ofEpochSecond(epoch.toLong())
            .atZone(zoneId)
            .format(formatter)
    }
}
