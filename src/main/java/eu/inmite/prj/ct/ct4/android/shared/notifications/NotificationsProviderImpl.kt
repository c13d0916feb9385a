/*
 * Keeps the device's Firebase topic subscriptions in line with locally stored settings and handles
 * the notification runtime permission. registerPermissionLauncher must run before
 * checkNotificationPermission. The check then either launches the permission request or refreshes
 * directly, and a granted request also triggers a refresh. The refresh reads the global switch and
 * the per-topic states from SettingsLocalDataSource, then subscribes or unsubscribes each topic.
 */
package eu.inmite.prj.ct.ct4.android.shared.notifications

import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessaging

import eu.inmite.prj.ct.ct4.android.features.my.data.SettingsLocalDataSource
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NotificationsProviderImpl(
    private val settingsLocalDataSource: SettingsLocalDataSource,
) : NotificationsProvider {

    /**
     * Null until registerPermissionLauncher runs, and checkNotificationPermission throws while it
     * is null. Only the launcher from the most recent registration is kept.
     */
    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    override fun refreshNotificationSubscriptions() {

        // A new IO scope is created on each call and is never cancelled, so the work is not tied
        // to any lifecycle.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

        coroutineScope.launch {

            // first() takes each flow's current value once; later setting changes are not observed
            // here.
            val isNotificationLocallyEnabled =
                settingsLocalDataSource.notificationsEnabledFlow.first()

            if (isNotificationLocallyEnabled) {

                val topics = settingsLocalDataSource.allNotificationSettingsFlow.first()

                // Each stored topic is handled on its own. One with enabled true is subscribed,
                // one with enabled false is unsubscribed.
                topics.forEach { notificationTopic ->
                    if (notificationTopic.enabled) {
                        FirebaseMessaging.getInstance().subscribeToTopic(notificationTopic.notificationTopic.topicString)

                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopic.notificationTopic.topicString)
                    }
                }

            } else {
                //make sure user does not receive old notifications
                NotificationTopic.entries.forEach { topic ->
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topic.topicString)
                }
            }
        }

        // The token request starts at once, independently of the coroutine above, and its result
        // is not used.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // FCM token fetched successfully
            }
        }

    }

    override fun registerPermissionLauncher(activity: ComponentActivity){
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // belongs in onCreate. A grant leads to a full subscription refresh.
        requestPermissionLauncher = activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                refreshNotificationSubscriptions()
            }
        }
    }

    override fun checkNotificationPermission(activity: ComponentActivity) {
        if (requestPermissionLauncher != null) {
            val permissionCheck: Int = ContextCompat.checkSelfPermission(
                activity,
                "android.permission.POST_NOTIFICATIONS"
            )
            // Without the permission, the refresh happens only through the launcher callback after
            // a grant. A denial refreshes nothing.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {

                requestPermissionLauncher!!.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                refreshNotificationSubscriptions()
            }
        } else {
            throw IllegalStateException("requestPermissionLauncher must be initialized before calling checkNotificationPermission()")
        }
    }

    /**
     * Registers a new launcher on every call, so the same before-STARTED rule applies. When the
     * permission is already granted it does nothing.
     */
    private fun requestNotificationPermission(componentActivity: ComponentActivity) {
        val requestPermissionLauncher =
            componentActivity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    refreshNotificationSubscriptions()
                }
            }

        if (componentActivity.checkSelfPermission("android.permission.POST_NOTIFICATIONS")
            != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        }
    }

    /**
     * Applies the given states straight to Firebase, without checking the global switch and
     * without saving anything locally.
     */
    override fun changeNotificationSubscription(states: List<NotificationTopicState>) {
        states.forEach { notificationTopic ->
            if (notificationTopic.enabled) {

                FirebaseMessaging.getInstance().subscribeToTopic(notificationTopic.notificationTopic.topicString)
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(notificationTopic.notificationTopic.topicString)
            }
        }
    }
}
