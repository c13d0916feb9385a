/*
 * Moshi adapter that turns a LocalDateTime into ISO local date-time text with no zone or offset,
 * such as 2024-03-05T14:30:00, and parses it back.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeJsonAdapter {
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @ToJson
    fun toJson(dateTime: LocalDateTime): String {
        return dateTime.format(formatter)
    }

    /**
     * Unlike the LocalDate adapter, neither method takes null, and malformed text makes parse
     * throw.
     */
    @FromJson
    fun fromJson(dateTimeString: String): LocalDateTime {
        return LocalDateTime.parse(dateTimeString, formatter)
    }
}
