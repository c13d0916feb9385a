/*
 * Converts between API date and time strings, epoch seconds and java.time values, using formatters
 * held as file-level constants. Conversions that involve a time zone use the device's default
 * zone.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private val apiDateFormat = DateTimeFormatter.ISO_DATE
private val apiDateTimeFormat = DateTimeFormatter.ISO_DATE_TIME
private val apiTimeFormat = DateTimeFormatter.ofPattern("HH:mm")
val dayOfWeekAndDateFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE d. M. yyyy")

/**
 * Any offset in the string is parsed but dropped, not applied, so the wall-clock fields are kept
 * as written.
 */
fun String.toLocalDateTime(): LocalDateTime = LocalDateTime.parse(this, apiDateTimeFormat)

/**
 * Shifts the time into the device zone before dropping the zone: a UTC string read at UTC+2 comes
 * out two hours later.
 */
fun String.fromUtcToLocalDateTime(): LocalDateTime =
    ZonedDateTime.parse(this, apiDateTimeFormat)
        .withZoneSameInstant(ZoneId.systemDefault())
        .toLocalDateTime()

fun LocalDate.toApiDateFormat(): String = this.format(apiDateFormat)

// "HH:mm" -> LocalTime
fun String.toLocalTime(): LocalTime = LocalTime.parse(this, apiTimeFormat)

/**
 * Compares only the date part with yesterday on the device clock, so the time of day is ignored.
 */
fun LocalDateTime.isYesterday(): Boolean {
    val yesterday = LocalDate.now().minusDays(1)
    return this.toLocalDate() == yesterday
}

/**
 * The receiver is seconds since the epoch, turned into wall-clock time in the device zone.
 */
fun Int.epochToLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(
        Instant.ofEpochSecond(this.toLong()),
        ZoneId.systemDefault()
    )

fun LocalDateTime.format(format: String): String =
    this.format(DateTimeFormatter.ofPattern(format))
