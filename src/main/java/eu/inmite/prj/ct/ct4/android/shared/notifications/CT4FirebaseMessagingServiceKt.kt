/*
 * Builds analytics parameters from notification metadata. The id, title and topic are added only
 * when non-null, the app link is always added, and the body is never included.
 */
@file:JvmName("CT4FirebaseMessagingServiceKt")

package eu.inmite.prj.ct.ct4.android.shared.notifications

fun NotificationMetadata.toAnalyticsParameters(): Map<String, String> {
    return buildMap {
        id?.let {
            put("notification_id", id)
        }
        title?.let {
            put("notification_title", it)
        }
        topic?.let {
            put("notification_topic", it)
        }
        put("notification_app_link", appLink)
    }
}
