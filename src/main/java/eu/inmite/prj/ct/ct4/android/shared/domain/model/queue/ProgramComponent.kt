/*
 * Models one broadcast program entry: its time window in epoch seconds, an optional status,
 * descriptive metadata, the channel and playability. Live, past and future state come from the
 * status when it is known, and otherwise from comparing the window with the current UTC epoch
 * second. From that data the class builds a share message, a progress fraction, a timeshift offset
 * and a reminder. The InfoBox and BroadcastStatus companions map API strings to enums. Two list
 * extensions filter programs by a strip filter and order them with recommended live items first.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.minutesBefore
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.epochToLocalDateTime
import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.ui.theme.breakingGradientStart
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.redBase
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil
import eu.inmite.prj.ct.ct4.android.utils.getDurationStringInMinutes
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent.ProgramStripFilter

/**
 * A null id makes both getShareUrl and toReminder return null.
 */
data class ProgramComponent(
    val id: Int?,
    val idec: String?,
    val broadcastTime: BroadcastTime,
    val broadcastStatus: BroadcastStatus?,
    val title: String,
    val description: String?,
    val infoBox: InfoBox?,
    val mainSection: Section?,
    val sections: List<Section>?,
    val tags: List<Tag>?,
    val previewImage: PreviewImage?,
    val channel: Channel?,
    val slug: String?,
    val recommended: Boolean,
    val playability: VideoPlayability? = null,
) {
    data class InfoBox(
        val title: String?,
        val description: String?,
        val icon: PreviewImage?,
        val type: Type,
    ) {
        enum class Type {
            INFO,
            WARNING,
            ERROR,
            OTHER,
            CZECH,
            ;

            /**
             * Composable because it reads theme colors from CtTheme. CZECH and OTHER share the
             * onSurface color here.
             */
            @Composable
            fun toColor(): Color {
                return when (this) {
                    INFO -> CtTheme.colors.info
                    WARNING -> breakingGradientStart
                    ERROR -> redBase
                    CZECH -> CtTheme.colors.onSurface
                    OTHER -> CtTheme.colors.onSurface
                }
            }

            @Composable
            fun getIconColorFilter(): ColorFilter? {
                return when (this) {
                    INFO -> ColorFilter.tint(CtTheme.colors.info)
                    WARNING -> ColorFilter.tint(breakingGradientStart)
                    ERROR -> ColorFilter.tint(redBase)
                    // CZECH alone gets a null filter, so its icon is not tinted.
                    CZECH -> null
                    OTHER -> ColorFilter.tint(CtTheme.colors.onSurface)
                }
            }

            companion object {
                /**
                 * A null or unrecognized string falls back to OTHER, so this mapping never fails.
                 * The API names differ from the enum names for two cases: "change" maps to WARNING
                 * and "closed" to ERROR.
                 */
                fun fromApiString(apiString: String?): Type {
                    return when (apiString) {
                        "change" -> WARNING
                        "closed" -> ERROR
                        "info" -> INFO
                        "czech" -> CZECH
                        else -> OTHER
                    }
                }
            }
        }
    }

    /**
     * start and end are epoch seconds. duration is optional and is used only for formatting.
     */
    data class BroadcastTime(
        val start: Int,
        val end: Int,
        val duration: Double?,
    ) {
        /**
         * Returns null when duration is absent and otherwise delegates to
         * getDurationStringInMinutes.
         */
        fun getDurationFormatted(): String? =
            duration?.let { return getDurationStringInMinutes(it) }

        /**
         * Formats both ends in the device's default zone, with the hour unpadded, so a window from
         * 9:05 to 10:30 gives "9:05 - 10:30".
         */
        fun getTimeFormatted(): String {
            val localDateTimeStart = ZoneId.systemDefault()

            val startTimeString =  DateTimeFormatter
                .ofPattern("H:mm")
                .withZone(localDateTimeStart)
                .format(Instant.ofEpochSecond(start.toLong()))

            val endTimeString =  DateTimeFormatter
                .ofPattern("H:mm")
                .withZone(localDateTimeStart)
                .format(Instant.ofEpochSecond(end.toLong()))

            return "$startTimeString - $endTimeString"
        }

        /**
         * Compares start's calendar date in the default zone with today's date in that same zone.
         * The same day yields the fixed today label, and any other day yields an unpadded
         * day.month.year string.
         */
        fun dateFormatted(): String {
            val zone = ZoneId.systemDefault()
            val broadcastDate = Instant
                .ofEpochSecond(start.toLong())
                .atZone(zone)
                .toLocalDate()

            val nowDate = java.time.LocalDate.now(zone)

            return when (broadcastDate) {
                nowDate -> "Dnes"

                else -> {
                    val formatter = DateTimeFormatter.ofPattern("d.M.yyyy")
                    broadcastDate.format(formatter)
                }
            }

        }
    }

    data class Channel(
        val id: Int?,
        val icon: PreviewImage?,
        val name: String?,
    )

    /**
     * A known status decides on its own. Only a null status falls back to checking whether end is
     * already behind the clock.
     */
    val isPastRecord: Boolean
        get() = broadcastStatus?.let { it == BroadcastStatus.BROADCASTED } ?: (broadcastTime.end < Clock.systemUTC().instant().epochSecond)

    val isInFuture: Boolean
        get() = broadcastStatus?.let { it == BroadcastStatus.PLANNED } ?: (Clock.systemUTC().instant().epochSecond < broadcastTime.start)

    /**
     * The null-status fallback is inclusive at both ends, so the exact start and end seconds count
     * as live. A NOT_BROADCASTED status makes all three of isPastRecord, isInFuture and isLive
     * false.
     */
    val isLive: Boolean
        get() {
            val nowUnixUtc = Clock.systemUTC().instant().epochSecond
            return broadcastStatus?.let { it == BroadcastStatus.BROADCASTING }
                ?: (broadcastTime.start <= nowUnixUtc && nowUnixUtc <= broadcastTime.end)
        }

    fun getShareUrl(context: Context): String? {
        val id = id ?: return null

        // A present slug is joined to the id with a hyphen. Otherwise the path is the id alone.
        val url = when {
            slug != null -> {
                "${SHARE_URL_PREFIX}/$slug-$id"
            }
            else -> {
                "${SHARE_URL_PREFIX}/$id"
            }
        }
        // The string resource receives title and url as its two format arguments.
        return context.resources.getString(R.string.video_detail_share_message, title, url)
    }

    /**
     * Reads the system wall clock rather than an injectable Clock. It returns null for future
     * starts and until diff/60 reaches four, so 239 s elapsed still gives null because of integer
     * division.
     */
    val timeshiftStartTime: Long? get() {
        val now = System.currentTimeMillis() / 1000
        val diff = now - broadcastTime.start
        val diffInMinutes = diff / 60

        if (diffInMinutes - 3 <= 0) {
            return null
        }

        val threeHoursInMillis = 3 * 60 * 60 * 1000L // 3 hours in milliseconds
        val threeMinutesInMillis = 3 * 60 * 1000L // 3 minutes in milliseconds

        // The result is three hours minus the time elapsed beyond the first three minutes, in
        // milliseconds. For example, a start 3600 s ago gives 10,800,000 − (3,600,000 − 180,000) =
        // 7,380,000. The value keeps shrinking and drops below zero once more than 3 h 3 min have
        // passed.
        return threeHoursInMillis - (diff * 1000 - threeMinutesInMillis)
    }

    fun isExpired(): Boolean {
        return playability?.status == VideoPlayability.Status.MISSING_LICENCE_NOW
    }

    /**
     * Both short statuses, missing video and embargoed parts, count as being prepared. A null
     * playability gives false.
     */
    fun isBeingPrepared(): Boolean {
        return playability?.status == VideoPlayability.Status.MISSING_VIDEO_SHORT ||
            playability?.status == VideoPlayability.Status.EMBARGO_PARTS_ONLY_SHORT
    }

    /**
     * The clock parameter pins the current time for the ratio below. The early status check uses
     * DateTimeUtil instead.
     */
    fun getProgress(clock: Clock = Clock.systemUTC()): Float {
        val startUnix = broadcastTime.start.toLong()
        val endUnix = broadcastTime.end.toLong()

        // Any known status other than BROADCASTING yields 0 once timeIsInPast reports the start as
        // past. This happens before the clock is consulted.
        if (broadcastStatus != null && DateTimeUtil.timeIsInPast(timeEpoch = startUnix) && broadcastStatus != BroadcastStatus.BROADCASTING) {
            return 0f // event has been played back
        }

        val nowUnix = clock.instant().epochSecond

        // For example, start 1000, end 2000 and now 1250 give 250 / 1000 = 0.25. Both bounds are
        // clamped to 0 and 1.
        return when {
            nowUnix <= startUnix -> 0f // event hasn't started yet
            nowUnix >= endUnix -> 1f // event has ended
            else -> {
                val duration = endUnix - startUnix
                if (duration <= 0) {
                    return 0f
                } // how long has elapsed since the event started and how long it lasts in total
                // make a ratio of those values and dat is your progress
                (nowUnix - startUnix).toFloat() / duration.toFloat()
            }
        }
    }

    fun toReminder(reminderType: ReminderType): Reminder? {
        if (id == null) return null
        val startTime = broadcastTime.start.epochToLocalDateTime()
        // The notification is set reminderType.minutesBefore minutes ahead of the start.
        val processedStartTime = startTime.minusMinutes(reminderType.minutesBefore.toLong())
        // The reminder id appends BroadcastTime's data-class string (start, end, duration) to the
        // program id, so the same program in another slot gets a distinct id. reminderTime is
        // start shifted back by minutesBefore, and the description is always null.
        return Reminder(
            id = id.toString() + "-" + broadcastTime,
            programId = id.toString(),
            programTitle = title,
            programDescription = null,
            programStartTime = broadcastTime.start.epochToLocalDateTime(),
            programEndTime = broadcastTime.end.epochToLocalDateTime(),
            reminderTime = processedStartTime,
            reminderType = reminderType,
            channelLogo = channel?.icon?.src,
            reminderDataType = Reminder.ReminderDataType.PLANNED_PROGRAM,
            programSection = mainSection?.name
        )
    }

    enum class BroadcastStatus {
        PLANNED,
        BROADCASTING,
        BROADCASTED,
        NOT_BROADCASTED,
        ;

        companion object {
            /**
             * A null or unknown string gives null, which makes isPastRecord, isInFuture and isLive
             * fall back to the clock.
             */
            fun fromApiString(apiString: String?): BroadcastStatus? {
                return when (apiString) {
                    "broadcasted" -> BROADCASTED
                    "planned" -> PLANNED
                    "broadcasting" -> BROADCASTING
                    "not_broadcasted" -> NOT_BROADCASTED
                    else -> null
                }
            }
        }
    }

    companion object {
        private const val SHARE_URL_PREFIX = "https://sport.example/videostream"
    }
}

fun List<ProgramComponent>.filterByStripFilter(filter: ProgramStripFilter):
    List<ProgramComponent> {
    if (isEmpty()) return emptyList()
    return when (filter) {
        ProgramStripFilter.LIVE -> filter { it.isLive }
        ProgramStripFilter.FUTURE -> filter { it.isInFuture }
        // ALL keeps live and upcoming programs and drops past ones. Each predicate reads the clock
        // separately for every item.
        ProgramStripFilter.ALL -> filter { it.isLive || it.isInFuture }
    }
}

/**
 * Programs that are both recommended and live get key 0 and come first. Within each group start
 * time ascends, and sortedWith keeps ties in their original order.
 */
fun List<ProgramComponent>.sortLiveRecommendedOnTop(): List<ProgramComponent> =
    sortedWith(
        compareBy<ProgramComponent>({ if (it.recommended && it.isLive) 0 else 1 })
            .thenBy { it.broadcastTime.start },
    )
