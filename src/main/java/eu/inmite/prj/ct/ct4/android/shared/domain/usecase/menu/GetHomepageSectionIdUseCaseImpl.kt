/*
 * Passes on the menu domain service's homepageSectionId flow unchanged, null values included,
 * without collecting or mapping it.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

import kotlinx.coroutines.flow.Flow

class GetHomepageSectionIdUseCaseImpl(
    private val menuDomainService: MenuDomainService
) : GetHomepageSectionIdUseCase {

    override operator fun invoke(): Flow<Int?> {
        return menuDomainService.homepageSectionId
    }
}
