/*
 * Holds a notification tag string and the notification runtime permission name.
 */
@file:JvmName("NotificationsProviderKt")

package eu.inmite.prj.ct.ct4.android.shared.notifications

private const val OLD_BREAKING_NOTIFICATIONS_TAG = "ct24"

private const val SYSTEM_PERMISSION = "android.permission.POST_NOTIFICATIONS"
