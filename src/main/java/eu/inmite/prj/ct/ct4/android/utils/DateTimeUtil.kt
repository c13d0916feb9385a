/*
 * Converts ISO instant strings and epoch seconds into local date and time values and display
 * strings, and tells where a start or end time lies relative to now. The time checks compare epoch
 * seconds from a passed Clock, which defaults to system UTC, so the time zone does not change
 * their result. Formatting and day bounds use the system default zone at the moment of the call.
 * The object holds no state, so calls need no order.
 */
package eu.inmite.prj.ct.ct4.android.utils

import android.content.Context

import eu.inmite.prj.ct.ct4.android.R

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateTimeUtil {

    /** Converts String in ISO_INSTANT format to LocalDateTime */
    fun getDateTimeFromString(dateTime: String?): LocalDateTime? {
        if (dateTime == null) return null
        // A non-null string not in ISO instant form makes Instant.parse throw; only null input
        // returns null.
        val instant = Instant.parse(dateTime)
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
    }

    fun startsSoon(
        thresholdMinutes: Long = 15,
        clock: Clock = Clock.systemUTC(),
        startTimeEpoch: Long
    ): Boolean {
        val nowEpoch = clock.instant().epochSecond

        // A start that has already passed is never "soon"; a start equal to now falls through and
        // counts.
        if (startTimeEpoch < nowEpoch) return false

        val thresholdSeconds = thresholdMinutes * 60
        // Both ends are inclusive: with the default 15 minutes, a start 900 seconds ahead gives
        // true, 901 gives false.
        return startTimeEpoch <= nowEpoch + thresholdSeconds
    }

    fun isLive(clock: Clock = Clock.systemUTC(), startTimeEpoch: Long, endTimeEpoch: Long): Boolean {
        val nowEpoch = clock.instant().epochSecond
        // Both bounds are inclusive, and if the end is before the start this is never true.
        return startTimeEpoch <= nowEpoch && nowEpoch <= endTimeEpoch
    }

    fun isInFuture(clock: Clock = Clock.systemUTC(), startTimeEpoch: Long): Boolean {
        val nowEpoch = clock.instant().epochSecond
        // A time equal to now is neither in the future here nor in the past in timeIsInPast.
        return startTimeEpoch > nowEpoch
    }

    fun timeIsInPast(clock: Clock = Clock.systemUTC(), timeEpoch: Long): Boolean {
        val nowEpoch = clock.instant().epochSecond
        return timeEpoch < nowEpoch
    }

    fun getTimeString(startTimeEpoch: Long, endTimeEpoch: Long): String {
        val zoneId = ZoneId.systemDefault()
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val startTimeString = Instant.ofEpochSecond(startTimeEpoch).atZone(zoneId).toLocalTime()
            .format(timeFormatter)
        val endTimeString = Instant.ofEpochSecond(endTimeEpoch).atZone(zoneId).toLocalTime()
            .format(timeFormatter)
        return "$startTimeString - $endTimeString"
    }

    fun getLongDateWithTime(startTimeEpoch: Long, endTimeEpoch: Long, context: Context): String {
        val zoneId = ZoneId.systemDefault()
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        // "d.M." gives day and month with no leading zeros and no year, so March 5 becomes "5.3.".
        val dateFormatter = DateTimeFormatter.ofPattern("d.M.")
        val startTime = Instant.ofEpochSecond(startTimeEpoch).atZone(zoneId)
        val endTime = Instant.ofEpochSecond(endTimeEpoch).atZone(zoneId)
        val startDate = startTime.toLocalDate()
        val today = LocalDate.now(zoneId)
        val tomorrow = today.plusDays(1)

        // For a start today the result looks like "<today text>, 09:00 - 10:30", otherwise "5.3.
        // 09:00 - 10:30". The end date is never shown, even when it falls on another day.
        val dateString =
            if (startDate == today) context.getString(R.string.general_today) + ","
            else if (startDate == tomorrow) context.getString(R.string.general_tomorrow) + ","
            else startTime.format(dateFormatter)

        val timeString = startTime.toLocalTime().format(timeFormatter)
        val endTimeString = endTime.toLocalTime().format(timeFormatter)

        return "$dateString $timeString - $endTimeString"
    }

    fun getDayMonthFromStartTimeEpoch(startTimeEpoch: Long): String {
        val zoneId = ZoneId.systemDefault()
        val dateFormatter = DateTimeFormatter.ofPattern("d.M.")
        val date = Instant.ofEpochSecond(startTimeEpoch).atZone(zoneId).toLocalDate()
        return date.format(dateFormatter)
    }

    fun getTimeFromEpoch(timeEpoch: Long): String {
        val zoneId = ZoneId.systemDefault()
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val time = Instant.ofEpochSecond(timeEpoch).atZone(zoneId).toLocalTime()
        return time.format(timeFormatter)
    }

    fun getDateFromEpochSeconds(
        dateEpochSeconds: Int,
        pattern: String = "dd.MM.yyyy"
    ): String =
        Instant.ofEpochSecond(dateEpochSeconds.toLong())
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
            .format(DateTimeFormatter.ofPattern(pattern))


    fun getDateStartAndEndEpochSeconds(date: LocalDate): Pair<String, String> {
        val startTime = date.atStartOfDay(ZoneId.systemDefault()).toEpochSecond().toString()
        val endTime =
            date.atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toEpochSecond().toString()
        return Pair(startTime, endTime)
    }
}
