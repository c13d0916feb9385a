/*
 * Applies notification topic states by passing the list unchanged to
 * NotificationsProvider.changeNotificationSubscription, adding no logic of its own.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.shared.notifications.NotificationsProvider

internal class ChangeNotificationsGrantUseCaseImpl(
    private val notificationsProvider: NotificationsProvider
) : ChangeNotificationsGrantUseCase {
    /**
     * The expression body overrides a Unit-returning method, so it compiles only if the provider
     * call also yields Unit.
     */
    override fun invoke(topicsStates: List<NotificationTopicState>) =
        notificationsProvider.changeNotificationSubscription(topicsStates)
}
