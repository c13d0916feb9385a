/*
 * Contract exposing the removed menu items as a Flow of whole MenuItem lists, not ids.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

import kotlinx.coroutines.flow.Flow

fun interface GetRemovedMenuItemsIdsUseCase {
    operator fun invoke(): Flow<List<MenuItem>>
}
