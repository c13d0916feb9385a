/*
 * Suspending contract, with no arguments, for resetting the order of the menu items.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

fun interface ResetMenuItemsOrderUseCase {
    suspend operator fun invoke()
}
