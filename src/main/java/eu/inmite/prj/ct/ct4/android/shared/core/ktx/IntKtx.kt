/*
 * Turns Int epoch-second timestamps into display strings and calendar-day checks, always reading
 * them in the system default time zone. Each formatter converts the seconds to a LocalDateTime and
 * either picks relative text from string resources (now, minutes, hours, yesterday) by the age
 * measured against the current clock, or falls back to a fixed date pattern. Functions marked
 * @Composable read resources through composition and must be called from a composable. Nothing is
 * cached, so the current time is read anew on every call.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.glance.LocalContext
import eu.inmite.prj.ct.ct4.android.R
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * This file contains extensions functions of the Int data type
 */
fun Int.getDateString(): String {
    // The pattern has no zero padding, so epoch 0 read in UTC gives "1. 1. 1970".
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(this.toLong()), ZoneId.systemDefault())
    val formatter = DateTimeFormatter.ofPattern("d. M. yyyy")
    return cal.format(formatter)
}

@Composable
fun Int?.getFormattedPublishedString(ifForAccessibility: Boolean = false, isUpdated: Int?= null): String {
    // A null receiver returns an empty string before any resource is looked up.
    val seconds = this ?: return ""
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds.toLong()), ZoneId.systemDefault())
    // A timestamp later than the clock gives a negative duration, which lands in the minutes
    // branch with a negative count unless it is under a minute away.
    val duration = Duration.between(cal, LocalDateTime.now())
    // Both values truncate, so 59 minutes gives 0 hours and 90 minutes gives 1 hour.
    val hours = duration.toHours()
    val minutes = duration.toMinutes()

    val formatter = DateTimeFormatter.ofPattern("d. M. yyyy")
    var firstPart: String
    when {
        // Covers the first 60 seconds, since toMinutes truncates.
        minutes == 0L -> {
            firstPart = stringResource(id = R.string.article_detail_updated_now)
        }
        minutes < 60L -> {
            if (ifForAccessibility) {
                firstPart = stringResource(R.string.accessibility_article_detail_updated_x_min_ago, minutes)
            } else {
                firstPart = stringResource(R.string.article_detail_updated_x_min_ago, minutes)
            }
        }
        hours < 24L -> {
            if (ifForAccessibility) {
                firstPart = stringResource(R.string.accessibility_article_detail_updated_x_hours_ago, hours)
            } else {
                firstPart = stringResource(R.string.article_detail_updated_x_hours_ago, hours)
            }
        }
        // For ages of 24 to 47 hours, the yesterday label is used only when isYesterday holds.
        // Otherwise the plain date is shown.
        hours < 48L -> {
            val yesterday = cal.isYesterday()

            if (yesterday) {
                firstPart = stringResource(R.string.article_detail_updated_yesterday)
            } else {
                firstPart = cal.format(formatter)
            }
        }
        else -> {
            firstPart = cal.format(formatter)
        }
    }

    // For an updated date, show "yesterday" or "today at HH:mm" instead of the relative time
    if (isUpdated != null && seconds != isUpdated) {
        // This override replaces whatever the ladder above chose and ignores ifForAccessibility.
        // The isUpdated value is only compared with the receiver and is never formatted itself.
        if (hours < 24) {
            firstPart = if (cal.isYesterday()) {
                stringResource(R.string.article_detail_updated_yesterday)
            } else {
                stringResource(R.string.article_detail_updated_today_at, getTimeString(seconds))
            }
        } else if (hours < 48) {
            val yesterday = cal.isYesterday()

            firstPart = if (yesterday) {
                stringResource(R.string.article_detail_updated_yesterday)
            } else {
                cal.format(formatter)
            }
        } else {
            firstPart = cal.format(formatter)
        }
    }

    return firstPart
}

/**
 * Uses the same age ladder as getFormattedPublishedString, but reads strings through the Glance
 * LocalContext and context.getString and passes the counts as text. Unlike the published variant,
 * any age from 24 to 47 hours becomes "yesterday at HH:mm" with no calendar-day check.
 */
@Composable
fun getPublishedStringGlance(seconds: Int): String {
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds.toLong()), ZoneId.systemDefault())
    val hours = Duration.between(cal, LocalDateTime.now()).toHours()
    val minutes = Duration.between(cal, LocalDateTime.now()).toMinutes()

    val context = LocalContext.current
    return when {
        minutes == 0L -> context.getString(R.string.article_detail_updated_now)
        minutes < 60L -> context.getString(R.string.article_detail_updated_x_min_ago, minutes.toString())
        hours < 24L -> context.getString(R.string.article_detail_updated_x_hours_ago, hours.toString())
        hours < 48L -> context.getString(R.string.article_detail_updated_yesterday_at, cal.format(DateTimeFormatter.ofPattern("HH:mm")))
        else -> cal.format(DateTimeFormatter.ofPattern("d. M. yyyy"))
    }
}

/**
 * Repeats the Glance ladder, including the unchecked "yesterday at" branch, but resolves the
 * strings with stringResource.
 */
@Composable
fun getPublishedStringShort(seconds: Int): String {
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds.toLong()), ZoneId.systemDefault())
    val hours = Duration.between(cal, LocalDateTime.now()).toHours()
    val minutes = Duration.between(cal, LocalDateTime.now()).toMinutes()

    return when {
        minutes == 0L -> stringResource(id = R.string.article_detail_updated_now)
        minutes < 60L -> stringResource(id = R.string.article_detail_updated_x_min_ago, minutes.toString())
        hours < 24L -> stringResource(id = R.string.article_detail_updated_x_hours_ago, hours.toString())
        hours < 48L -> stringResource(id = R.string.article_detail_updated_yesterday_at, cal.format(DateTimeFormatter.ofPattern("HH:mm")))
        else -> cal.format(DateTimeFormatter.ofPattern("d. M. yyyy"))
    }
}

/**
 * The yesterday branch adds the time through getTimeString, and the fallback pattern also includes
 * the time.
 */
@Composable
fun Int?.getFormattedUpdatedString(ifForAccessibility: Boolean = false): String {
    val seconds = this ?: return ""
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds.toLong()), ZoneId.systemDefault())
    val duration = Duration.between(cal, LocalDateTime.now())
    val hours = duration.toHours()
    val minutes = duration.toMinutes()
    return when {
        minutes == 0L -> stringResource(id = R.string.article_detail_updated_now)
        minutes < 60L -> if (ifForAccessibility) {
            stringResource(R.string.accessibility_article_detail_updated_x_min_ago, minutes)
        } else {
            stringResource(R.string.article_detail_updated_x_min_ago, minutes)
        }
        hours < 24L -> if (ifForAccessibility) {
            stringResource(R.string.accessibility_article_detail_updated_x_hours_ago, hours)
        } else {
            stringResource(R.string.article_detail_updated_x_hours_ago, hours)
        }
        // A 24 to 47 hour age that fails isYesterday falls through to the full date with time.
        hours < 48L && cal.isYesterday() -> stringResource(R.string.article_detail_updated_yesterday_at, getTimeString(seconds))
        else -> cal.format(DateTimeFormatter.ofPattern("d. M. yyyy, HH:mm"))
    }
}

/**
 * Returns string in 24-hour format, for example "16:25"
 */
@Composable
fun getTimeString(integer: Int?): String {
    // A null input returns an empty string.
    if (integer == null) return ""

    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(integer.toLong()), ZoneId.systemDefault())
    val formatter = DateTimeFormatter.ofPattern("HH:mm")
    return cal.format(formatter)
}


/**
 * Returns string in format "EEEE dd. LLLL yyyy" with the first letter capitalized
 */
@Composable
fun Int?.getLongFullDate(): String {
    if (this == null) return ""

    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(this.toLong()), ZoneId.systemDefault())
    // EEEE and LLLL take the weekday and standalone month names from the formatter's default
    // locale.
    val formatter = DateTimeFormatter.ofPattern("EEEE dd. LLLL yyyy")
    val string = cal.format(formatter)
    return if (string.isNotEmpty()) {
        // Only the first character is uppercased, for example "pondělí 03. …" becomes "Pondělí 03.
        // …". Locale.ROOT keeps the case mapping independent of the device language.
        string[0].toString().uppercase(Locale.ROOT) + string.substring(1)
    } else {
        string
    }
}

/**
 * Offers the same result as a composable property.
 */
val Int?.longFullDate: String
    @Composable @JvmName("longFullDate") get() = getLongFullDate()

/**
 * Returns string in format "03. 09 06:19"
 */
fun Int?.getShortFullDate(): String {
    if (this == null) return ""
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(this.toLong()), ZoneId.systemDefault())
    // Has no year, and the month is zero-padded with no trailing dot.
    val formatter = DateTimeFormatter.ofPattern("dd. MM HH:mm")
    return cal.format(formatter)
}

/**
 * Returns true if this [Int] of epoch seconds is on the same day as a passed [Int] of epochseconds.
 */
fun Int?.isOnSameDayAs(date: Int?): Boolean {
    // A null on either side counts as not the same day.
    if (this == null || date == null) return false

    val zoneId = ZoneId.systemDefault()
    // Compares calendar dates in the system zone, not elapsed time, so 23:59 and 00:01 on the next
    // day give false even though they are two minutes apart.
    return Instant.ofEpochSecond(this.toLong()).atZone(zoneId).toLocalDate().isEqual(Instant.ofEpochSecond(date.toLong()).atZone(zoneId).toLocalDate())
}

/**
 * Returns true if this [Int] of epoch seconds is during the current day
 */
fun Int?.isToday(): Boolean {
    if (this == null) return false

    val zoneId = ZoneId.systemDefault()
    // Gives true for any instant whose local date equals today's date, whether earlier or later
    // than now.
    return Instant.ofEpochSecond(this.toLong()).atZone(zoneId).toLocalDate().isEqual(Instant.now().atZone(zoneId).toLocalDate())
}


/**
 * Returns string in format "d. <month>" with the Czech month name in the genitive case
 */
@Composable
fun getDayMonthNameString(seconds: Int): String {
    val locale = Locale("cs", "CZ")
    val cal = LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds.toLong()), ZoneId.systemDefault())
    val day = cal.dayOfMonth
    // month.value runs from 1 to 12, so subtracting one indexes the twelve-entry list from 0 to
    // 11. For example, March (3) picks the third entry.
    val month = cal.month

    val values = listOf("ledna", "února", "března", "dubna", "května", "června", "července", "srpna", "září", "října", "listopadu", "prosince")
    return "$day. ${values[month.value - 1]}"
}
