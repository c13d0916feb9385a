/*
 * Read-side reminder use case that passes both queries straight to the repository without
 * transforming their results.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

class GetReminderUseCaseImpl(
  private val reminderRepository: ReminderRepository,
) : GetReminderUseCase {

  override suspend fun invoke(programId: String, programStartTime: LocalDateTime): Reminder? {
    // A reminder is matched by program id together with start time, and a null result is returned
    // as is.
    return reminderRepository.getReminder(programId, programStartTime)
  }

  override fun getRemindersFlow(): Flow<List<Reminder>> {
    return reminderRepository.getRemindersFlow()
  }
}
