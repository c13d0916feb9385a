/*
 * Limits a Material 3 date picker to an optional inclusive range of dates. Years are compared by
 * number alone, and days are compared after turning the picker's UTC millis into a date. A null
 * bound leaves that side open.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

data class ProgramSelectableDates(
    val firstSelectableDate: LocalDate? = null,
    val lastSelectableDate: LocalDate? = null,
) : SelectableDates {
    override fun isSelectableYear(year: Int): Boolean {
        // Partial years pass, so a first date of 2025-12-01 still allows the year 2025.
        val validMin = firstSelectableDate == null || year >= firstSelectableDate.year
        val validMax = lastSelectableDate == null || year <= lastSelectableDate.year
        return validMin && validMax
    }

    /**
     * The picker hands over UTC-midnight millis, so they are read in UTC, whatever the device's zone.
     */
    private fun toLocalDate(epochMillis: Long): LocalDate {
        val zone = ZoneOffset.UTC
        val instant = Instant.ofEpochMilli(epochMillis)
        return instant.atZone(zone).toLocalDate()
    }

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val currentDate = toLocalDate(utcTimeMillis)
        // Negating isBefore makes the lower bound inclusive, so with a first date of 2025-12-01
        // that day itself is selectable.
        val min = firstSelectableDate?.let { !currentDate.isBefore(it) } ?: true
        val max = lastSelectableDate?.let { !currentDate.isAfter(it) } ?: true
        return min && max
    }
}
