package eu.inmite.prj.ct.ct4.android.features.tvp.presentation.components

import androidx.compose.material3.SelectableDates
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * A null bound leaves that side open; both bounds are inclusive.
 */
data class ProgramSelectableDates(
    val firstSelectableDate: LocalDate? = null,
    val lastSelectableDate: LocalDate? = null,
) : SelectableDates {
    /**
     * Compares years only, so a first date of 2025-12-01 still allows 2025.
     */
    override fun isSelectableYear(year: Int): Boolean {
        val validMin = firstSelectableDate == null || year >= firstSelectableDate.year
        val validMax = lastSelectableDate == null || year <= lastSelectableDate.year
        return validMin && validMax
    }

    /**
     * Uses the device's default zone, so the resulting date depends on that zone.
     */
    private fun toLocalDate(epochMillis: Long): LocalDate {
        val zone = ZoneId.systemDefault()
        val instant = Instant.ofEpochMilli(epochMillis)
        return instant.atZone(zone).toLocalDate()
    }

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        val currentDate = toLocalDate(utcTimeMillis)
        val min = firstSelectableDate?.let { !currentDate.isBefore(it) } ?: true
        val max = lastSelectableDate?.let { !currentDate.isAfter(it) } ?: true
        return min && max
    }
}
