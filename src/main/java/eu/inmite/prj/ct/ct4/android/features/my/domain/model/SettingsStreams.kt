/*
 * Groups eight separate Flow streams of settings and app state into one value; it does no work
 * itself, and each stream is collected on its own.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import kotlinx.coroutines.flow.Flow

data class SettingsStreams(
    val darkModeStream: Flow<DarkMode>,
    val videoQualityStream: Flow<VideoQuality>,
    val textSizeStream: Flow<TextSize>,
    val enableBreakingNotifications: Flow<Boolean>,
    val onboardingCompletedStream: Flow<Boolean>,
    val notificationSettingsStream: Flow<List<NotificationTopicState>>,
    val appVersionStream: Flow<String?>,
    val appOpenCountStream: Flow<Int>
)
