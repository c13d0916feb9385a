/*
 * Exposes the reminders preferences DataStore as a Context extension, created by the
 * preferencesDataStore delegate under the file name "reminders".
 */
@file:JvmName("ReminderLocalDataSourceKt")

package eu.inmite.prj.ct.ct4.android.features.tvp.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import timber.log.Timber

internal val Context.reminderDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "reminders",
    corruptionHandler = ReplaceFileCorruptionHandler {
        Timber.e("Corrupted DataStore: reminders")
        // A corrupted file is logged and replaced by empty preferences, so every stored reminder
        // is lost rather than the read failing.
        emptyPreferences()
    }
)
