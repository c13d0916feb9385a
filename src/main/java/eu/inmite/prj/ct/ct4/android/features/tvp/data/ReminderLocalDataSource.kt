/*
 * Storage contract for reminders: save one, delete by id, look one up by program and start time,
 * and observe the full list.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface ReminderLocalDataSource {
    suspend fun saveReminder(reminder: Reminder)
    suspend fun removeReminder(reminderId: String)
    suspend fun getReminder(programId: String, programStartTime: LocalDateTime): Reminder?
    fun getRemindersFlow(): Flow<List<Reminder>>
}
