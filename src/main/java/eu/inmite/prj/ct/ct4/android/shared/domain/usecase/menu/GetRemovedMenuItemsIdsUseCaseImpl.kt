/*
 * Returns the menu domain service's removedItems flow unchanged; despite the Ids name, its
 * elements are whole MenuItem objects.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

import kotlinx.coroutines.flow.Flow

class GetRemovedMenuItemsIdsUseCaseImpl(private val menuDomainService: MenuDomainService) :
    GetRemovedMenuItemsIdsUseCase {

    override operator fun invoke(): Flow<List<MenuItem>> {
        return menuDomainService.removedItems
    }
}
