/*
 * Parses an ISO-8601 instant string into a LocalDateTime in the device's default zone; null gives
 * null, and malformed text throws.
 */
package cz.valnovia.sport.graphql

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

object DateTimeUtil {
    fun getDateTimeFromString(dateTime: String?): LocalDateTime? {
        if (dateTime == null) return null
        return LocalDateTime.ofInstant(Instant.parse(dateTime), ZoneId.systemDefault())
    }
}
