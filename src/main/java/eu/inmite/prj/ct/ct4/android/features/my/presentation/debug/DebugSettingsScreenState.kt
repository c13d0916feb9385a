/*
 * Immutable debug screen state, and every ID starts as an empty string.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.debug

data class DebugSettingsScreenState(
    val lastArticleId: String = "",
    val lastSectionId: String = "",
    val lastTagId: String = "",
    val lastFlashNewsId: String = ""
)
