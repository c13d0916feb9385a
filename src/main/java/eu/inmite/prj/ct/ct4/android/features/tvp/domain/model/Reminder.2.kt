package eu.inmite.prj.ct.ct4.android.features.tvp.domain.model

import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The JSON adapter looks up this constructor by its parameter types, so their order and count must
 * stay in step with it.
 */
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
     * Constants are read and written by name, so renaming one changes the JSON.
     */
    enum class ReminderDataType {
        ARCHIVE,
        EPG
    }
}

/**
 * The when is exhaustive, so a new ReminderType fails compilation here and in displayName until it
 * is mapped.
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
