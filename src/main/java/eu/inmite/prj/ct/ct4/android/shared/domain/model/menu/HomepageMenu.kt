/*
 * Pairs a homepage id with the menu items listed as favorites.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

data class HomepageMenu(
    val homepageId: Int,
    val favoritesMenuItems: List<MenuItem>
)
