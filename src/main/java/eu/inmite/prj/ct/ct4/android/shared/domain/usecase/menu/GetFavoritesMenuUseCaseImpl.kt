/*
 * Returns the menu domain service's favoriteItems flow as it is, so callers see exactly what it
 * emits; nothing is collected here.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.menu.MenuDomainService

import kotlinx.coroutines.flow.Flow

class GetFavoritesMenuUseCaseImpl(private val menuDomainService: MenuDomainService) : GetFavoritesMenuUseCase {

    override operator fun invoke(): Flow<List<MenuItem>> {
        return menuDomainService.favoriteItems
    }
}
