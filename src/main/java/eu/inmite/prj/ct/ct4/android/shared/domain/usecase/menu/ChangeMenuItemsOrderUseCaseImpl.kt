/*
 * Applies a new order by passing the whole list to the menu domain service's saveFavoriteItems in
 * one call, rather than moving single items.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

class ChangeMenuItemsOrderUseCaseImpl(private val menuDomainService: MenuDomainService) :
    ChangeMenuItemsOrderUseCase {

    override suspend operator fun invoke(items: List<MenuItem>) {
        menuDomainService.saveFavoriteItems(items)
    }
}
