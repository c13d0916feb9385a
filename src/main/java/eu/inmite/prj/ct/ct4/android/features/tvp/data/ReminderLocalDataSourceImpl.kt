/*
 * Stores all reminders as one Moshi-encoded JSON array under a single string key in the reminders
 * DataStore. Reads decode the whole list. Each save or removal runs inside a DataStore edit, which
 * reads the current JSON, changes the list and writes the full array back. Read and parse failures
 * are logged and become an empty list or null instead of exceptions.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import java.io.IOException
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class ReminderLocalDataSourceImpl(
    private val context: Context,
    private val moshi: Moshi,
) : ReminderLocalDataSource {

    /**
     * Holds the whole reminder list as one JSON array string.
     */
    private val remindersKey = stringPreferencesKey("reminders_list")
    /**
     * A parameterized type is built explicitly because the list's element type is erased at
     * runtime.
     */
    private val reminderAdapter = moshi.adapter<List<Reminder>>(
        Types.newParameterizedType(List::class.java, Reminder::class.java)
    )

    override fun getRemindersFlow(): Flow<List<Reminder>> {
        return context.reminderDataStore.data
            .catch { exception ->
                // I/O errors fall back to empty preferences, anything else is rethrown
                if (exception is IOException) {
                    Timber.e("Error reading reminders", exception)
                    // Because catch has already ended the upstream, the flow emits one empty list
                    // after an I/O error and then completes.
                    emit(emptyPreferences())
                } else {
                    throw exception
                }
            }
            .map { preferences ->
                val jsonString = preferences[remindersKey]
                if (jsonString != null) {
                    try {
                        // fromJson yields null for a stored JSON null, which is treated as no
                        // reminders.
                        reminderAdapter.fromJson(jsonString) ?: emptyList()
                    } catch (e: Exception) {
                        Timber.e("Error parsing reminders", e)
                        emptyList()
                    }
                } else {
                    emptyList()
                }
            }
    }

    override suspend fun saveReminder(reminder: Reminder) {
        context.reminderDataStore.edit { preferences ->
            val jsonString = preferences[remindersKey]
            val currentList = if (jsonString != null) {
                try {
                    reminderAdapter.fromJson(jsonString) ?: emptyList()
                } catch (e: Exception) {
                    Timber.e("Error parsing current reminders", e)
                    emptyList()
                }
            } else {
                emptyList()
            }
            
            // Replaces any reminder with the same id and appends the new one: saving B' with id 2
            // over [A(id 1), B(id 2)] gives [A, B'], so an updated entry moves to the end.
            val updatedList = currentList.filterNot { it.id == reminder.id } + reminder
            try {
                val newJson = reminderAdapter.toJson(updatedList)
                preferences[remindersKey] = newJson
            } catch (e: Exception) {
                Timber.e("Error serializing reminders", e)
            }
        }
    }

    override suspend fun removeReminder(reminderId: String) {
        context.reminderDataStore.edit { preferences ->
            val jsonString = preferences[remindersKey]
            // With nothing stored, removal is a no-op, and an unknown id writes back the same
            // list.
            if (jsonString != null) {
                try {
                    val currentList = reminderAdapter.fromJson(jsonString) ?: emptyList()
                    val updatedList = currentList.filterNot { it.id == reminderId }
                    val newJson = reminderAdapter.toJson(updatedList)
                    preferences[remindersKey] = newJson
                } catch (e: Exception) {
                    Timber.e("Error removing reminder", e)
                }
            }
        }
    }

    override suspend fun getReminder(programId: String, programStartTime: LocalDateTime): Reminder? {
        return try {
            // Reads a single snapshot rather than observing changes.
            val preferences = context.reminderDataStore.data.first()
            val jsonString = preferences[remindersKey] ?: return null
            val list = reminderAdapter.fromJson(jsonString) ?: emptyList()
            // Matches both the program id and its exact start time, and returns the first such
            // entry.
            list.find { it.programId == programId && it.programStartTime == programStartTime }
        } catch (e: Exception) {
            Timber.e("Error getting reminder", e)
            null
        }
    }
}
