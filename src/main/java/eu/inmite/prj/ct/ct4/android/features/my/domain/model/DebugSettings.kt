/*
 * Holds optional last-used article, section, tag and flash news ids, all null by default.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

data class DebugSettings(
    val lastArticleId: String? = null,
    val lastSectionId: String? = null,
    val lastTagId: String? = null,
    val lastFlashNewsId: String? = null,
)
