/*
 * Implements the domain SettingsRepository by passing every read and write straight to one
 * SettingsLocalDataSource, with no caching, mapping or checks. Reads are getters, or one function,
 * that return the source's flow. Writes are suspend calls that await the matching save. Only the
 * notification switch members have names that differ from the source's.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import eu.inmite.prj.ct.ct4.android.features.my.domain.SettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import kotlinx.coroutines.flow.Flow

/**
 * The injected data source is the only state holder; this class keeps none of its own.
 */
class SettingsRepositoryImpl(private val localDataSource: SettingsLocalDataSource) :
    SettingsRepository {

    /**
     * This is a getter, so each read asks the data source again instead of holding a flow here.
     */
    override val darkModeSettingFlow: Flow<DarkMode> get() = localDataSource.darkModeSettingFlow

    override suspend fun saveDarkModeSetting(darkMode: DarkMode) {
        localDataSource.saveDarkModeSetting(darkMode)
    }

    override val videoQualitySettingFlow: Flow<VideoQuality>
        get() = localDataSource.videoQualitySettingFlow

    override suspend fun saveVideoQualitySetting(videoQuality: VideoQuality) {
        localDataSource.saveVideoQualitySetting(videoQuality)
    }

    override val textSizeSettingFlow: Flow<TextSize> get() = localDataSource.textSizeSettingFlow

    override suspend fun saveTextSizeSetting(textSize: TextSize) {
        localDataSource.saveTextSizeSetting(textSize)
    }

    /**
     * This is a function rather than a property, but like the getters it asks the source again on
     * each call.
     */
    override fun isEnabledNotificationsFlow(): Flow<Boolean> =
        localDataSource.notificationsEnabledFlow

    /**
     * Takes a plain Boolean and returns nothing; the value goes to saveNotificationsEnabled.
     */
    override suspend fun saveIsEnabledNotificationsFlow(enabled: Boolean) {
        localDataSource.saveNotificationsEnabled(enabled)
    }

    override val onboardingCompletedFlow: Flow<Boolean>
        get() = localDataSource.onboardingCompletedFlow

    override suspend fun saveOnboardingCompleted(completed: Boolean) {
        localDataSource.saveOnboardingCompleted(completed)
    }

    override val allNotificationSettingsFlow: Flow<List<NotificationTopicState>>
        get() = localDataSource.allNotificationSettingsFlow

    /**
     * Changes a single topic; the full list is only available through allNotificationSettingsFlow.
     */
    override suspend fun saveNotificationPreference(topic: NotificationTopic, enabled: Boolean) {
        localDataSource.saveNotificationPreference(topic, enabled)
    }

    /**
     * Null passes through unchanged, so callers must handle the case where no version is stored.
     */
    override val savedApplicationVersionFlow: Flow<String?>
        get() = localDataSource.savedApplicationVersionFlow

    override suspend fun saveApplicationVersion(version: String) {
        localDataSource.saveApplicationVersion(version)
    }

    override val appOpenCountFlow: Flow<Int> get() = localDataSource.appOpenCountFlow

    /**
     * Nothing checks the count here, so any Int, including a negative one, reaches the data source
     * as given.
     */
    override suspend fun saveAppOpenCount(count: Int) {
        localDataSource.saveAppOpenCount(count)
    }

}
