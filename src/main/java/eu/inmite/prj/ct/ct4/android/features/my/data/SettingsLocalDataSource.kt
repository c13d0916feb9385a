/*
 * Declares local storage for user settings, per-topic notification states, onboarding state, the
 * saved app version and an app open count. SettingsRepositoryImpl forwards to it unchanged.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import kotlinx.coroutines.flow.Flow

/**
 * Each setting is read as a Flow and written by a suspend save call.
 */
interface SettingsLocalDataSource {
    /**
     * Emits the whole topic list, while saveNotificationPreference changes one topic at a time.
     */
    val allNotificationSettingsFlow: Flow<List<NotificationTopicState>>
    /**
     * This is the global notification switch, kept apart from the per-topic states and written by
     * saveNotificationsEnabled.
     */
    val notificationsEnabledFlow: Flow<Boolean>
    val onboardingCompletedFlow: Flow<Boolean>
    val darkModeSettingFlow: Flow<DarkMode>
    val textSizeSettingFlow: Flow<TextSize>
    val videoQualitySettingFlow: Flow<VideoQuality>

    suspend fun saveDarkModeSetting(darkMode: DarkMode)
    suspend fun saveVideoQualitySetting(videoQuality: VideoQuality)
    suspend fun saveTextSizeSetting(textSize: TextSize)
    suspend fun saveNotificationPreference(topic: NotificationTopic, enabled: Boolean)
    suspend fun saveNotificationsEnabled(isEnabled: Boolean)
    suspend fun saveOnboardingCompleted(completed: Boolean)
    /**
     * The type is nullable, so an implementation may emit null when no version has been stored.
     */
    val savedApplicationVersionFlow: Flow<String?>
    suspend fun saveApplicationVersion(version: String)
    val appOpenCountFlow: Flow<Int>
    /**
     * There is no increment call, so counting up means reading appOpenCountFlow and saving the new
     * value.
     */
    suspend fun saveAppOpenCount(count: Int)
}
