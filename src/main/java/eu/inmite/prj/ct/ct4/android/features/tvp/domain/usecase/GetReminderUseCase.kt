/*
 * Contract for looking up one reminder by program id and start time, or for observing all
 * reminders as a flow.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface GetReminderUseCase {
  suspend operator fun invoke(programId: String, programStartTime: LocalDateTime): Reminder?
  fun getRemindersFlow(): Flow<List<Reminder>>
}
