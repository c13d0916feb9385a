/*
 * Suspending contract for adding one menu item to the favorites.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

fun interface AddMenuItemToFavoritesUseCase {
    suspend operator fun invoke(menuItem: MenuItem)
}
