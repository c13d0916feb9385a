/*
 * Moshi adapter pair that writes a Date as an ISO-8601 instant string and reads it back; null
 * passes through unchanged in both directions.
 */
package eu.inmite.prj.ct.ct4.android.shared.core.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.Instant
import java.util.Date

/**
 * java.util.Date as an ISO-8601 instant in UTC, e.g. "2024-05-01T10:00:00Z".
 */
class DateJsonAdapter {
    @ToJson
    fun toJson(value: Date?): String? = value?.toInstant()?.toString()

    /**
     * Instant.parse throws DateTimeParseException on text it cannot read, which fails the decode.
     */
    @FromJson
    fun fromJson(date: String?): Date? = date?.let { Date.from(Instant.parse(it)) }
}
