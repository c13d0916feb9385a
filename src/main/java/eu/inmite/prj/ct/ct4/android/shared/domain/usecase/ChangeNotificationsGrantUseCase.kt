/*
 * Declares a callable that takes a list of notification topic states and returns nothing.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState

interface ChangeNotificationsGrantUseCase {
    operator fun invoke(topicsStates: List<NotificationTopicState>)
}
