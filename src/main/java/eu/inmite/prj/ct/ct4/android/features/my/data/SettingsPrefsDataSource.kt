/*
 * Keeps user settings as typed key-value preferences in a DataStore reached through the context,
 * and exposes each one as a Flow. Each getter maps the store's data stream through one key lookup,
 * turning a missing entry into a default or, for enum-like settings, passing the stored Int id to
 * findById. Each save method runs a single DataStore edit that writes one key, and any collected
 * flow then emits the new value. A key's name and type must match between its getter and its save
 * method.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import android.content.Context

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsPrefsDataSource(
    private val context: Context
) : SettingsLocalDataSource {

    /**
     * Dark mode, video quality and text size are saved as their Int id, not by name, so changing
     * an id changes how values already on a device are read back.
     */
    private val keyDarkModeSetting = intPreferencesKey("dark_mode_setting")
    private val keyVideoQualitySetting = intPreferencesKey("video_quality_setting")
    private val keyTextSizeSetting = intPreferencesKey("text_size_setting")
    private val keyBreakingNotificationsEnabledSetting =
        booleanPreferencesKey("breaking_notifications_enabled_setting")
    private val keyNotificationSettings = intPreferencesKey("notification_settings_option")
    private val keyOnboardingCompleted = booleanPreferencesKey("onboarding_completed")
    private val keyApplicationVersion = stringPreferencesKey("application_version")
    private val appOpenCount = intPreferencesKey("app_open_count")

    /**
     * Each access to the property builds a new Flow, which emits whenever the store's data emits,
     * not only when this key changes.
     */
    override val darkModeSettingFlow: Flow<DarkMode>
        get() = context.getDataStore().data.map { prefs ->
            DarkMode.findById(prefs[keyDarkModeSetting])
        }

    override suspend fun saveDarkModeSetting(darkMode: DarkMode) {
        context.getDataStore().edit { prefs ->
            prefs[keyDarkModeSetting] = darkMode.id
        }
    }

    override val videoQualitySettingFlow: Flow<VideoQuality>
        get() = context.getDataStore().data.map { prefs ->
            VideoQuality.findById(prefs[keyVideoQualitySetting])
        }

    override suspend fun saveVideoQualitySetting(videoQuality: VideoQuality) {
        context.getDataStore().edit { prefs ->
            prefs[keyVideoQualitySetting] = videoQuality.id
        }
    }

    override val textSizeSettingFlow: Flow<TextSize>
        get() = context.getDataStore().data.map { prefs ->
            TextSize.findById(prefs[keyTextSizeSetting])
        }

    override suspend fun saveTextSizeSetting(textSize: TextSize) {
        context.getDataStore().edit { prefs ->
            prefs[keyTextSizeSetting] = textSize.id
        }
    }

    /**
     * A missing value reads as true, so breaking notifications count as enabled until they are
     * turned off.
     */
    override val notificationsEnabledFlow: Flow<Boolean>
        get() = context.getDataStore().data.map { prefs ->
            prefs[keyBreakingNotificationsEnabledSetting] ?: true
        }

    override suspend fun saveNotificationsEnabled(isEnabled: Boolean) {
        context.getDataStore().edit { prefs ->
            prefs[keyBreakingNotificationsEnabledSetting] = isEnabled
        }
    }

    override val onboardingCompletedFlow: Flow<Boolean>
        get() = context.getDataStore().data.map { prefs ->
            prefs[keyOnboardingCompleted] ?: false
        }

    override suspend fun saveOnboardingCompleted(completed: Boolean) {
        context.getDataStore().edit { prefs ->
            prefs[keyOnboardingCompleted] = completed
        }
    }

    /**
     * Builds one state for each NotificationTopic entry, in declaration order; a topic with no
     * stored value is reported as enabled, so newly added topics start switched on.
     */
    override val allNotificationSettingsFlow: Flow<List<NotificationTopicState>>
        get() = context.getDataStore().data.map { prefs ->
            NotificationTopic.entries.map { topic ->
                val enabled = prefs[topic.prefKey] ?: true
                NotificationTopicState(topic, enabled)
            }
        }

    /**
     * Writes under the key taken from the topic, which is the same key that
     * allNotificationSettingsFlow reads.
     */
    override suspend fun saveNotificationPreference(topic: NotificationTopic, enabled: Boolean) {
        context.getDataStore().edit { prefs ->
            prefs[topic.prefKey] = enabled
        }
    }

    /**
     * An empty stored string counts as no value, so both "" and a missing key emit null.
     */
    override val savedApplicationVersionFlow: Flow<String?>
        get() = context.getDataStore().data.map { prefs ->
            prefs[keyApplicationVersion].takeIf { !it.isNullOrEmpty() }
        }

    override suspend fun saveApplicationVersion(version: String) {
        context.getDataStore().edit { prefs ->
            prefs[keyApplicationVersion] = version
        }
    }

    override val appOpenCountFlow: Flow<Int>
        get() = context.getDataStore().data.map { prefs ->
            prefs[appOpenCount] ?: 0
        }

    /**
     * Stores the count exactly as given and does not add to it; appOpenCountFlow reports 0 until
     * the first save.
     */
    override suspend fun saveAppOpenCount(count: Int) {
        context.getDataStore().edit { prefs ->
            prefs[appOpenCount] = count
        }
    }
}
