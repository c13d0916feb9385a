/*
 * Drives the onboarding screen. It watches the app state stream to choose between the welcome and
 * info screens, and lets the UI switch screens. It sets a flag when the notification permission
 * prompt should be shown. On completion it saves settings that record whether notifications were
 * granted, refreshing notification subscriptions first when they were.
 */
package eu.inmite.prj.ct.ct4.android.features.onboarding.presentation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.notifications.NotificationsProvider
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    private val saveSettingsUseCase: SaveSettingsUseCase,
    private val notificationsProvider: NotificationsProvider,
) : BaseStateViewModel<OnboardingScreenState>(OnboardingScreenState()) {

    init {
        viewModelScope.launch {
            appStateManager.appStateStream.collect {
                // A null or false onboardingCompleted both count as not completed, so a first
                // launch shows WELCOME and only true yields INFO.
                val shouldShowWelcome = (it.onboardingCompleted != true)
                updateState { state ->
                    state.copy(
                        firstRun = shouldShowWelcome,
                        screenState = if (shouldShowWelcome) OnboardingState.WELCOME else OnboardingState.INFO
                    )
                }
            }
        }
    }

    fun saveOnboardingCompleted(notificationPermissionGranted: Boolean) {
        if (notificationPermissionGranted) {
            // Called before the settings save is launched, and skipped entirely when permission
            // was denied.
            notificationsProvider.refreshNotificationSubscriptions()
        }
        viewModelScope.launch {
            saveSettingsUseCase(
                Settings(
                    notificationsEnabled = notificationPermissionGranted,
                    onboardingCompleted = true
                )
            )
        }
    }

    fun updateScreenState(onboardingState: OnboardingState) {
        updateState { it.copy(screenState = onboardingState) }
    }

    fun requestPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
        // releases no request flag is set and the state stays unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            updateState { it.copy(requestNotificationPermission = true) }
        }
    }

    fun hasNotificationPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}
