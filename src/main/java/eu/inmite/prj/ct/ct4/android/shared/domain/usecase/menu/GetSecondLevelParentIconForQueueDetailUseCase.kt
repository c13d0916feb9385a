/*
 * Contract returning the icon of a queue detail's second-level parent menu item, or null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.menu

import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail

fun interface GetSecondLevelParentIconForQueueDetailUseCase {
    operator fun invoke(detail: QueueDetail): String?
}
