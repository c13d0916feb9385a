/*
 * Exposes the menu domain service's otherItemsList flow directly as the other menu's root items;
 * this class adds no filtering or mapping.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

import kotlinx.coroutines.flow.Flow

class GetOtherMenuRootItemsUseCaseImpl(private val menuDomainService: MenuDomainService) : GetOtherMenuRootItemsUseCase {

    override fun invoke(): Flow<List<MenuItem>> {
        return menuDomainService.otherItemsList
    }
}
