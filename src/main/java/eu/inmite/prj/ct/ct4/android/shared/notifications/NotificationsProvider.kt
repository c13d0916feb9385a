/*
 * Declares the notification operations the app needs: refreshing topic subscriptions, registering
 * and checking the notification permission, and applying per-topic subscription changes.
 */
package eu.inmite.prj.ct.ct4.android.shared.notifications

import androidx.activity.ComponentActivity

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState

interface NotificationsProvider {
    fun refreshNotificationSubscriptions()

    fun registerPermissionLauncher(activity: ComponentActivity)

    fun checkNotificationPermission(activity: ComponentActivity)

    fun changeNotificationSubscription(states: List<NotificationTopicState>)
}
