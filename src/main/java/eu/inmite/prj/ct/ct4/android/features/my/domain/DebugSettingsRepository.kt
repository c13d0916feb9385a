/*
 * Contract for storing the last used article, flash news, section and tag ids: each kind has a
 * Flow getter for observing it and a suspend saver for writing it.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain

import kotlinx.coroutines.flow.Flow

interface DebugSettingsRepository {
    fun getLastArticleIdFlow(): Flow<String>

    fun getLastFlashNewsIdFlow(): Flow<String>

    fun getLastSectionIdFlow(): Flow<String>

    fun getLastTagIdFlow(): Flow<String>

    suspend fun saveLastArticleId(id: String)

    suspend fun saveLastFlashNewsId(id: String)

    suspend fun saveLastSectionId(id: String)

    suspend fun saveLastTagId(id: String)
}
