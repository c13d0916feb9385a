/*
 * Non-suspending contract that returns the menu items for a queue detail destination as a plain
 * list, not a Flow.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.MenuItem
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail

fun interface GetQueueDetailMenuItemsUseCase {
    operator fun invoke(detail: QueueDetail): List<MenuItem>
}
