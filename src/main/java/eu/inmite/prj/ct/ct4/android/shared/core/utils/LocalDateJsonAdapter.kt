/*
 * Moshi adapter that writes a LocalDate as ISO date text, such as 2024-03-05, and reads that text
 * back into a LocalDate.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateJsonAdapter {
    @ToJson
    fun toJson(value: LocalDate?): String? {
        return value?.format(DateTimeFormatter.ISO_LOCAL_DATE)
    }

    @FromJson
    fun fromJson(date: String?): LocalDate? {
        // A null string gives null, and text that is not a valid ISO date makes parse throw.
        return date?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
    }
}
