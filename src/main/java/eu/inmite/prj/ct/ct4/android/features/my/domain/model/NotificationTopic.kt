/*
 * Lists the notification topics the user can toggle, each tying a topic string to its title and
 * description resources, a DataStore boolean key holding its on/off flag, and an analytics name.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import androidx.annotation.StringRes
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import eu.inmite.prj.ct.ct4.android.R

enum class NotificationTopic(
    val topicString: String,
    @param:StringRes val resIdTitle: Int,
    @param:StringRes val resIdDescription: Int,
    val prefKey: Preferences.Key<Boolean>,
    val analyticsName: String,
) {
    /**
     * The sole topic; its flag is read and written under the other_notifications preference key.
     */
    OTHER(
        topicString = "other",
        resIdTitle = R.string.settings_notifications_other_title,
        resIdDescription = R.string.settings_notifications_other_description,
        prefKey = booleanPreferencesKey("other_notifications"),
        analyticsName = "user_ntf_others"
    ),
}
