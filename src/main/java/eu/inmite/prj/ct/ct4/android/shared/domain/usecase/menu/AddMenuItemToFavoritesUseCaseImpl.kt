/*
 * Adds a menu item to favorites by passing it unchanged to the menu domain service's addFavorite;
 * no checks happen here.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

class AddMenuItemToFavoritesUseCaseImpl(private val menuDomainService: MenuDomainService) :
    AddMenuItemToFavoritesUseCase {

    override suspend operator fun invoke(menuItem: MenuItem) {
        menuDomainService.addFavorite(menuItem)
    }
}
