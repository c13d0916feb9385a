/*
 * Pairs a notification topic with whether it is currently enabled.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

data class NotificationTopicState(
    val notificationTopic: NotificationTopic,
    val enabled: Boolean,
)
