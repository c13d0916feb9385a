/*
 * Groups the settings repository's flows for display, notifications, onboarding, app version and
 * open count into one SettingsStreams value for observers.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.usecase

import eu.inmite.prj.ct.ct4.android.features.my.domain.SettingsRepository
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.SettingsStreams

/**
 * Use case for retrieving settings as grouped flows.
 */
class GetSettingsStreamsUseCaseImpl(
    private val settingsRepository: SettingsRepository,
) : GetSettingsStreamsUseCase {
    /**
     * Seven streams are read as repository properties, but breaking notifications comes from a
     * function call. Nothing is collected here, so values arrive only when the caller collects
     * them.
     */
    override operator fun invoke(): SettingsStreams = SettingsStreams(
        darkModeStream = settingsRepository.darkModeSettingFlow,
        videoQualityStream = settingsRepository.videoQualitySettingFlow,
        textSizeStream = settingsRepository.textSizeSettingFlow,
        enableBreakingNotifications = settingsRepository.isEnabledNotificationsFlow(),
        onboardingCompletedStream = settingsRepository.onboardingCompletedFlow,
        notificationSettingsStream = settingsRepository.allNotificationSettingsFlow,
        appVersionStream = settingsRepository.savedApplicationVersionFlow,
        appOpenCountStream = settingsRepository.appOpenCountFlow,
    )
}
