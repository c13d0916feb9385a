/*
 * Suspending contract that removes a favorite menu item by its integer id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

fun interface RemoveMenuItemFromFavoritesUseCase {
    suspend operator fun invoke(menuItemId: Int)
}
