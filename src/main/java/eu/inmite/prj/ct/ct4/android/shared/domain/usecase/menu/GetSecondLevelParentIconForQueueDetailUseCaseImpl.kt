package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail

class GetSecondLevelParentIconForQueueDetailUseCaseImpl(private val menuDomainService: MenuDomainService) : GetSecondLevelParentIconForQueueDetailUseCase {
    override operator fun invoke(detail: QueueDetail): String {
        // The String return type requires the service to yield a value for every detail passed.
        return menuDomainService.getSecondLevelParentIconForQueueDetail(detail = detail)
    }
}
