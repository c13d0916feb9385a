/*
 * Models a stored program reminder that Moshi can serialize, and derives from it a ctapp deep link
 * whose shape depends on the data type. Extension properties map each ReminderType to a minute
 * offset and a fixed display label.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.model

import android.net.Uri
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class Reminder(
        val id: String,
        val programId: String,
        val programSection: String?,
        val programTitle: String,
        val programDescription: String?,
        val programStartTime: LocalDateTime,
        val programEndTime: LocalDateTime,
        val reminderTime: LocalDateTime,
        val reminderType: ReminderType,
        val channelLogo: String?,
        val reminderDataType: ReminderDataType,
        val tvProgramDate: LocalDate? = null
) {

    /**
     * Computed on every read with no backing field, so it is not part of the constructor state.
     */
    val appLink: String
        get() {
            return when (reminderDataType) {
                ReminderDataType.TV_BROADCAST -> Uri.Builder()
                        .scheme("ctapp")
                        .authority("tv-broadcast")
                        .appendPath(programId)
                        .appendQueryParameter("program_date", tvProgramDate?.format(DateTimeFormatter.ISO_LOCAL_DATE))
                        .appendQueryParameter("start_time",  programStartTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                        .build()
                        .toString()
                // Only the program id goes into this link; neither time is included.
                ReminderDataType.PLANNED_PROGRAM -> Uri.Builder()
                        .scheme("ctapp")
                        .authority("planned-program")
                        .appendPath(programId)
                        .build()
                        .toString()
            }
        }

    enum class ReminderDataType {
        PLANNED_PROGRAM, TV_BROADCAST
    }
}

/**
 * Each branch gives the offset in minutes, for example ONE_HOUR_BEFORE is 60. Neither when here
 * has an else, so any new ReminderType value needs a branch in both.
 */
val ReminderType.minutesBefore: Int
    get() = when (this) {
        ReminderType.AT_START -> 0
        ReminderType.FIVE_MINUTES_BEFORE -> 5
        ReminderType.THIRTY_MINUTES_BEFORE -> 30
        ReminderType.ONE_HOUR_BEFORE -> 60
    }

val ReminderType.displayName: String
    get() = when (this) {
        ReminderType.AT_START -> "Na za\u010d\u00e1tku"
        ReminderType.FIVE_MINUTES_BEFORE -> "5 minut p\u0159edem"
        ReminderType.THIRTY_MINUTES_BEFORE -> "30 minut p\u0159edem"
        ReminderType.ONE_HOUR_BEFORE -> "1 hodinu p\u0159edem"
    }
