/*
 * Contract for user settings: onboarding, per-topic and global notification switches, text size,
 * video quality, dark mode, app open count and the saved app version. Each setting pairs a Flow
 * for reading with a suspend save function for writing. Writes must therefore run inside a
 * coroutine, while readers collect the Flow to observe the value.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    val onboardingCompletedFlow: Flow<Boolean>
    suspend fun saveOnboardingCompleted(completed: Boolean)

    val allNotificationSettingsFlow: Flow<List<NotificationTopicState>>
    suspend fun saveNotificationPreference(topic: NotificationTopic, enabled: Boolean)
    /**
     * Unlike its neighbours, this reader is exposed as a function rather than a property.
     */
    fun isEnabledNotificationsFlow(): Flow<Boolean>
    suspend fun saveIsEnabledNotificationsFlow(enabled: Boolean)

    val textSizeSettingFlow: Flow<TextSize>
    suspend fun saveTextSizeSetting(textSize: TextSize)

    val videoQualitySettingFlow: Flow<VideoQuality>
    suspend fun saveVideoQualitySetting(videoQuality: VideoQuality)

    val darkModeSettingFlow: Flow<DarkMode>
    suspend fun saveDarkModeSetting(darkMode: DarkMode)

    suspend fun saveAppOpenCount(count: Int)
    val appOpenCountFlow: Flow<Int>

    suspend fun saveApplicationVersion(version: String)
    /**
     * Unlike the other streams, its type admits null.
     */
    val savedApplicationVersionFlow: Flow<String?>
}
