/*
 * Resets the menu item order by passing the call straight to the menu domain service, without
 * adding any logic.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

class ResetMenuItemsOrderUseCaseImpl(
    private val menuDomainService: MenuDomainService,
) : ResetMenuItemsOrderUseCase {
    override suspend operator fun invoke() {
        // Nothing here catches errors, so any exception from the service reaches the caller
        // unchanged.
        menuDomainService.resetMenuItems()
    }
}
