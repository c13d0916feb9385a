/*
 * Removes a favorite by passing the id straight to the menu domain service's removeMenuItem; this
 * class does not look up or check the id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

class RemoveMenuItemFromFavoritesUseCaseImpl(private val menuDomainService: MenuDomainService) :
    RemoveMenuItemFromFavoritesUseCase {

    override suspend operator fun invoke(menuItemId: Int) {
        menuDomainService.removeMenuItem(menuItemId)
    }
}
