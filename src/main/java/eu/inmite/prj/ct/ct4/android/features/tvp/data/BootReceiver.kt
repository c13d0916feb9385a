/*
 * Restores reminder jobs after the device boots or the app is updated. It reads the saved
 * reminders once from the repository and deletes those whose reminder time has passed. The
 * remaining reminders go to the alarm service, which cancels and re-enqueues them. The work runs
 * in an IO coroutine, while goAsync keeps the broadcast alive until finish is called.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class BootReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, though exceptions are also
     * caught inside the launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val reminderRepository: ReminderRepository by inject()
    private val alarmService: AlarmService by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, so nothing is read or rescheduled for unrelated broadcasts.
        if (intent.action != Intent.ACTION_BOOT_COMPLETED &&
            intent.action != Intent.ACTION_MY_PACKAGE_REPLACED &&
            intent.action != Intent.ACTION_PACKAGE_REPLACED) {
            return
        }

        Timber.d("Boot completed / package replaced, rescheduling reminders")

        // Use coroutine for async operations
        val pendingResult = goAsync()
        scope.launch {
            try {
                // Get all saved reminders
                val reminders = reminderRepository.getRemindersFlow().first()
                // isBefore is strict, so a reminder at exactly this moment counts as valid;
                // scheduleReminder then drops it as already past.
                val currentTime = LocalDateTime.now()

                // Split reminders into expired and future ones
                val validReminders = mutableListOf<Reminder>()
                val expiredReminders = mutableListOf<Reminder>()

                reminders.forEach { reminder ->
                    if (reminder.reminderTime.isBefore(currentTime)) {
                        expiredReminders.add(reminder)
                    } else {
                        validReminders.add(reminder)
                    }
                }

                // Remove expired reminders
                expiredReminders.forEach { reminder ->
                    Timber.d("Removing expired reminder after boot: ${reminder.programId}")
                    // Removals run one at a time; an exception here jumps to the catch and skips
                    // rescheduling all valid reminders.
                    reminderRepository.removeReminder(reminder.id)
                }

                // Reschedule only valid future reminders
                alarmService.rescheduleAllReminders(validReminders)

                Timber.d("Rescheduled ${validReminders.size} reminders, removed ${expiredReminders.size}")
            } catch (e: Exception) {
                Timber.e(e, "Error rescheduling reminders after boot")
            } finally {
                // finish runs on both the success and the error path, so the broadcast is always
                // completed.
                pendingResult.finish()
            }
        }
    }
}
