/*
 * Contract for scheduling and cancelling reminder notifications, including re-registering a whole
 * set of reminders at once.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder

interface AlarmService {
    fun scheduleReminder(reminder: Reminder)
    fun cancelReminder(reminderId: String)
    fun rescheduleAllReminders(reminders: List<Reminder>)
}
