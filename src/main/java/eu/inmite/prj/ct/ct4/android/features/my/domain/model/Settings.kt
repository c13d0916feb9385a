/*
 * Holds the user's app settings as one value, with every field nullable and defaulting to null, so
 * an instance may leave any setting unset.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

data class Settings(
    val darkMode: DarkMode? = null,
    val videoQuality: VideoQuality? = null,
    val textSize: TextSize? = null,
    val notificationsEnabled: Boolean? = null,
    val onboardingCompleted: Boolean? = null,
    val notificationOptions: List<NotificationTopicState>? = null,
    val appVersion: String? = null,
    val oldNotificationSettings: NotificationUiOption? = null,
    val aboutAppClosed: Boolean? = null,
)
