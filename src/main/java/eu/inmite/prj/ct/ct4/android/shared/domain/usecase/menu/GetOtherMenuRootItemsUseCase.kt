/*
 * Contract exposing the root items of the other menu as a Flow of lists.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

import kotlinx.coroutines.flow.Flow

fun interface GetOtherMenuRootItemsUseCase {
    operator fun invoke(): Flow<List<MenuItem>>
}
