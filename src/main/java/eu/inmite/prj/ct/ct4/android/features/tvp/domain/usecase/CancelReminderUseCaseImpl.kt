/*
 * Cancels a reminder in two sequential suspending steps, repository removal then alarm
 * cancellation, both keyed by the same id.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.tvp.data.AlarmService
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository

class CancelReminderUseCaseImpl(
  private val reminderRepository: ReminderRepository,
  private val alarmService: AlarmService,
) : CancelReminderUseCase {

  override suspend fun invoke(reminderId: String) {
    // If removal throws, the alarm is never cancelled.
    reminderRepository.removeReminder(reminderId)
    alarmService.cancelReminder(reminderId)
  }
}
