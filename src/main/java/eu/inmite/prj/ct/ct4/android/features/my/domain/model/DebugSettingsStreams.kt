/*
 * Groups four Flow<String> streams, one each for the last article, section, tag and flash news id.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import kotlinx.coroutines.flow.Flow

data class DebugSettingsStreams(
    val lastArticleIdFlow: Flow<String>,
    val lastSectionIdFlow: Flow<String>,
    val lastTagIdFlow: Flow<String>,
    val lastFlashNewsIdFlow: Flow<String>
)
