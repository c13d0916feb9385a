/*
 * Bundles the menu-ordering screen's item lists, list expansion flags and edit-mode switch into
 * one immutable value.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

/**
 * Favorites and removed lists default to null rather than empty, so readers must handle both
 * cases.
 */
data class MenuOrderingScreenState(
    val favoritesItems: List<MenuItem>? = null,
    val removedItems: List<MenuItem>? = null,
    val otherItems: List<MenuItem> = emptyList(),
    val expandedLists: Map<Int, Boolean> = emptyMap(),
    val editModeEnabled: Boolean = false,
)
