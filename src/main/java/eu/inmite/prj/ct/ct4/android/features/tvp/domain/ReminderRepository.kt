/*
 * Declares suspending reminder storage operations and a Flow that emits the current reminder list.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.domain

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface ReminderRepository {
    suspend fun saveReminder(reminder: Reminder)
    /**
     * Keyed by program and start time; null when no reminder matches.
     */
    suspend fun getReminder(programId: String, programStartTime: LocalDateTime): Reminder?
    suspend fun removeReminder(reminderId: String)
    fun getRemindersFlow(): Flow<List<Reminder>>
}
