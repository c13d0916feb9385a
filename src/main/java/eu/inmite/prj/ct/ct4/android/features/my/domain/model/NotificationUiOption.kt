/*
 * Each constant carries the string resource the settings screen shows for that notification
 * choice.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import androidx.annotation.StringRes

import eu.inmite.prj.ct.ct4.android.R

/**
 * The earlier single notification choice: every notification, or breaking news only.
 */
enum class NotificationUiOption(@StringRes val resId: Int) {
    ALL(R.string.settings_notifications_all),
    BREAKING(R.string.settings_notifications_breaking),
}
