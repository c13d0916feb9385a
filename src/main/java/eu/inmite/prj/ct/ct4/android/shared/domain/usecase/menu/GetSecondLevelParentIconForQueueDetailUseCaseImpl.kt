package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail

class GetSecondLevelParentIconForQueueDetailUseCaseImpl(private val menuDomainService: MenuDomainService) : GetSecondLevelParentIconForQueueDetailUseCase {
    override operator fun invoke(detail: QueueDetail): String? {
        // Null when the detail has no second-level parent in the menu tree.
        return menuDomainService.getSecondLevelParentIconForQueueDetail(detail = detail)
    }
}
