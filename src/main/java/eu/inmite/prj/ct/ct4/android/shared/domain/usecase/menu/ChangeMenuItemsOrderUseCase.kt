/*
 * Suspending contract that takes a whole list of menu items in their new order.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem

fun interface ChangeMenuItemsOrderUseCase {
    suspend operator fun invoke(items: List<MenuItem>)
}
