/*
 * Sets a reminder by saving it to the repository, then scheduling its alarm, one after the other
 * in the caller's coroutine.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.tvp.data.AlarmService
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder

class SetReminderUseCaseImpl(
  private val reminderRepository: ReminderRepository,
  private val alarmService: AlarmService,
) : SetReminderUseCase {

  override suspend fun invoke(reminder: Reminder) {
    // Saving comes first, so a failed save leaves no alarm scheduled.
    reminderRepository.saveReminder(reminder)
    alarmService.scheduleReminder(reminder)
  }
}
