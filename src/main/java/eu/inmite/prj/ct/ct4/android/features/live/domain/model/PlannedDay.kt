/*
 * Models one day of planned programs, keyed by the epoch second of that day's start. It derives
 * labels from that key in the device's current time zone. The today and tomorrow checks and the
 * composable formatter read the zone and clock afresh on every call, so their results shift after
 * midnight or after a zone change.
 */
package eu.inmite.prj.ct.ct4.android.features.live.domain.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * date must be the epoch second of local midnight in the system zone, since isToday and isTomorrow
 * compare it exactly and any other second matches neither.
 */
data class PlannedDay(
    val date: Int,
    val programComponents: List<ProgramComponent>?,
) {
    val isToday: Boolean
        get() {
            val zoneId = ZoneId.systemDefault()
            val today =
                LocalDate
                    .now(zoneId)
                    .atStartOfDay(zoneId)
                    .toEpochSecond()
            return date.toLong() == today
        }

    val isTomorrow: Boolean
        get() {
            val zoneId = ZoneId.systemDefault()
            val tomorrow =
                LocalDate
                    .now(zoneId)
                    .plusDays(1)
                    .atStartOfDay(zoneId)
                    .toEpochSecond()
            return date.toLong() == tomorrow
        }

    /**
     * Must be called during composition because it reads a string resource.
     */
    @Composable
    fun formattedDateCz(): String {
        val zoneId = ZoneId.systemDefault()
        val locale = Locale.getDefault()

        val today = LocalDate.now(zoneId)
        val dateObj =
            Instant
                .ofEpochSecond(date.toLong())
                .atZone(zoneId)
                .toLocalDate()

        // Only tomorrow gets a word label; today and every other day show the weekday name, with
        // its first letter titlecased in the default locale.
        val dayName =
            if (dateObj == today.plusDays(1)) {
                stringResource(R.string.general_tomorrow)
            } else {
                dateObj.dayOfWeek
                    .getDisplayName(TextStyle.FULL, locale)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
            }

        // The pattern prints day and month without zero padding and a four-digit year, separated
        // by a dot and a space.
        val datePart =
            dateObj.format(
                DateTimeFormatter.ofPattern("d. M. uuuu", locale),
            )

        return "$dayName, $datePart"
    }
}
