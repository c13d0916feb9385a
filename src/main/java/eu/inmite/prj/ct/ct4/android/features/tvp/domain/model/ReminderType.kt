/*
 * Defines the four fixed values that a Reminder's reminderType can hold.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.model

enum class ReminderType {
    AT_START,
    FIVE_MINUTES_BEFORE,
    THIRTY_MINUTES_BEFORE,
    ONE_HOUR_BEFORE
}
