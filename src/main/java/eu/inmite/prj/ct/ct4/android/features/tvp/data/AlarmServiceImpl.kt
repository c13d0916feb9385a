/*
 * Turns each Reminder into a delayed one-time WorkManager job that runs ReminderWorker, and
 * registers a notification channel when constructed. scheduleReminder converts the reminder's
 * local time to epoch milliseconds in the device's default zone, skips times that have already
 * passed, and enqueues unique work named by the reminder id. cancelReminder stops work under that
 * same name, and rescheduleAllReminders cancels every given reminder before scheduling each again.
 * Errors from WorkManager are logged rather than thrown.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AlarmServiceImpl(
    private val context: Context
) : AlarmService {

    companion object {
        /**
         * Id under which the channel is registered; a different id would register a separate
         * channel rather than update this one.
         */
        private const val CHANNEL_ID = "sport_tv_program_reminders"
    }

    private val workManager = WorkManager.getInstance(context)
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Runs on every construction; registering an existing channel id again does not add a
     * duplicate channel.
     */
    init {
        createNotificationChannel()
    }

    override fun scheduleReminder(reminder: Reminder) {
        try {
            // reminderTime has no zone of its own, so the resulting instant depends on the device
            // time zone at the moment of scheduling.
            val reminderInstant = reminder.reminderTime.atZone(ZoneId.systemDefault()).toInstant()
            val triggerTimeMillis = reminderInstant.toEpochMilli()
            val currentTimeMillis = System.currentTimeMillis()

            // A time equal to now also counts as past, so a zero delay is never enqueued.
            if (triggerTimeMillis <= currentTimeMillis) {
                Timber.w("Reminder time is in the past, not scheduling: ${reminder.reminderTime}")
                return
            }

            // For example, a reminder at 20:00 scheduled at 19:45 gives 900000 ms.
            val delayMillis = triggerTimeMillis - currentTimeMillis

            val workRequest = OneTimeWorkRequestBuilder<ReminderWorker>()
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    "program_id" to reminder.programId,
                    "program_title" to reminder.programTitle,
                    "program_start_time" to reminder.programStartTime.toString(),
                    "reminder_id" to reminder.id,
                    "app_link" to reminder.appLink
                ))
                .addTag("reminder_${reminder.id}")
                .build()

            // The reminder id is the unique work name, so with REPLACE, scheduling the same
            // reminder again swaps the pending job instead of adding a second one; cancelReminder
            // depends on this name.
            workManager.enqueueUniqueWork(
                reminder.id,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )

            Timber.d("Scheduled WM reminder for ${reminder.programTitle} at ${reminder.reminderTime} (delay: ${delayMillis} ms)")

        } catch (e: Exception) {
            Timber.e(e, "Error scheduling reminder")
        }
    }

    override fun cancelReminder(reminderId: String) {
        try {
            workManager.cancelUniqueWork(reminderId)
            Timber.d("Cancelled reminder work for id: $reminderId")
        } catch (e: Exception) {
            Timber.e(e, "Error cancelling reminder")
        }
    }

    /**
     * The cancel pass matters for a reminder whose time has passed: its old job is removed, and
     * scheduleReminder then skips it, so no job is left for it.
     */
    override fun rescheduleAllReminders(reminders: List<Reminder>) {
        // Cancel all existing work
        reminders.forEach { cancelReminder(it.id) }

        // Schedule new ones
        reminders.forEach { scheduleReminder(it) }
    }

    private fun createNotificationChannel() {
        val name = context.getString(R.string.tvp_notification_channel)
        val descriptionText = "Notifications for TV program reminders"
        // High importance allows reminders to show as heads-up notifications.
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_ID, name, importance).apply {
            description = descriptionText
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }

        notificationManager.createNotificationChannel(channel)
    }
}
