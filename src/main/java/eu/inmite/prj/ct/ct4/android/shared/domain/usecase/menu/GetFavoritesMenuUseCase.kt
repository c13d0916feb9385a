/*
 * Contract exposing the favorite menu items as a Flow that can emit updated lists.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

import kotlinx.coroutines.flow.Flow

fun interface GetFavoritesMenuUseCase {
    operator fun invoke(): Flow<List<MenuItem>>
}
