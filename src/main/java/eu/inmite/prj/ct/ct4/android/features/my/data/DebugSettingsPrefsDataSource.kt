/*
 * Stores four debug "last id" strings in one Preferences DataStore file and exposes each one as a
 * Flow with a matching suspend setter. Each getter maps the shared data stream and emits an empty
 * string until its key has been written. Each setter runs an edit that changes only its own key.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import eu.inmite.prj.ct.ct4.android.features.my.domain.DebugSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class DebugSettingsPrefsDataSource(
    private val context: Context
) : DebugSettingsRepository {

    /**
     * If the file is corrupt, an error is logged and the file is replaced with empty preferences
     * instead of throwing, so every flow then emits "".
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "debug_settings",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                Timber.e("Corrupted DataStore: debug settings")
                emptyPreferences()
            }
        )
    )

    /**
     * These key names are the on-disk identity, so renaming one orphans any value already saved
     * under the old name.
     */
    private val keyLastArticleId = stringPreferencesKey("last_article_id")
    private val keyLastSectionId = stringPreferencesKey("last_section_id")
    private val keyLastTagId = stringPreferencesKey("last_tag_id")
    private val keyLastFlashNewsId = stringPreferencesKey("last_flash_news_id")

    /**
     * This flow emits again whenever any key in the file changes, even when this id stays the
     * same.
     */
    override fun getLastArticleIdFlow(): Flow<String> =
        context.dataStore.data.map { it[keyLastArticleId] ?: "" }

    override suspend fun saveLastArticleId(id: String) {
        // edit suspends until the write is persisted, after which collectors of the matching flow
        // receive the new value.
        context.dataStore.edit { it[keyLastArticleId] = id }
    }

    override fun getLastSectionIdFlow(): Flow<String> =
        context.dataStore.data.map { it[keyLastSectionId] ?: "" }

    override suspend fun saveLastSectionId(id: String) {
        context.dataStore.edit { it[keyLastSectionId] = id }
    }

    override fun getLastTagIdFlow(): Flow<String> =
        context.dataStore.data.map { it[keyLastTagId] ?: "" }

    override suspend fun saveLastTagId(id: String) {
        context.dataStore.edit { it[keyLastTagId] = id }
    }

    override fun getLastFlashNewsIdFlow(): Flow<String> =
        context.dataStore.data.map { it[keyLastFlashNewsId] ?: "" }

    override suspend fun saveLastFlashNewsId(id: String) {
        context.dataStore.edit { it[keyLastFlashNewsId] = id }
    }
}
