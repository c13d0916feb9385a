/*
 * Asks the menu domain service for the child menu items of a queue detail destination at call
 * time, so the caller gets a one-off list rather than updates over time.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail

class GetQueueDetailMenuItemsUseCaseImpl(private val menuDomainService: MenuDomainService) : GetQueueDetailMenuItemsUseCase {
    override operator fun invoke(detail: QueueDetail): List<MenuItem> {
        return menuDomainService.getChildrenForQueueDetail(detail = detail)
    }
}
