/*
 * Implements the domain ReminderRepository by forwarding every call it overrides unchanged to the
 * local data source. The reminders flow, saves, removals and lookups therefore all come from local
 * storage, with no caching or extra error handling in this layer.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import eu.inmite.prj.ct.ct4.android.features.tvp.domain.ReminderRepository
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

internal class ReminderRepositoryImpl(
    private val localDataSource: ReminderLocalDataSource,
) : ReminderRepository {

    override fun getRemindersFlow(): Flow<List<Reminder>> {
        return localDataSource.getRemindersFlow()
    }

    override suspend fun saveReminder(reminder: Reminder) {
        localDataSource.saveReminder(reminder)
    }

    override suspend fun removeReminder(reminderId: String) {
        localDataSource.removeReminder(reminderId)
    }

    override suspend fun getReminder(programId: String, programStartTime: LocalDateTime): Reminder? {
        return localDataSource.getReminder(programId, programStartTime)
    }
}
