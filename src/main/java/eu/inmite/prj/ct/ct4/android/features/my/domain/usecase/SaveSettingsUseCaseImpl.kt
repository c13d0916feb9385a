/*
 * Writes a partial Settings update to the repository, saving only non-null fields so that absent
 * fields keep their stored values.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.SettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings

class SaveSettingsUseCaseImpl(
    private val settingsRepository: SettingsRepository,
) : SaveSettingsUseCase {
    /**
     * Each field is saved by a separate suspending call in the order below, so a throw stops every
     * later field from being saved.
     */
    override suspend operator fun invoke(settings: Settings) {
        settings.darkMode?.let {
            settingsRepository.saveDarkModeSetting(it)
        }
        settings.videoQuality?.let {
            settingsRepository.saveVideoQualitySetting(it)
        }
        settings.textSize?.let {
            settingsRepository.saveTextSizeSetting(it)
        }
        settings.notificationsEnabled?.let {
            settingsRepository.saveIsEnabledNotificationsFlow(it)
        }
        settings.onboardingCompleted?.let {
            settingsRepository.saveOnboardingCompleted(it)
        }
        // Each topic is saved separately. A null list skips topics, and an empty list saves
        // nothing.
        settings.notificationOptions?.forEach {
            settingsRepository.saveNotificationPreference(it.notificationTopic, it.enabled)
        }
        settings.appVersion?.let {
            settingsRepository.saveApplicationVersion(it)
        }
    }
}
