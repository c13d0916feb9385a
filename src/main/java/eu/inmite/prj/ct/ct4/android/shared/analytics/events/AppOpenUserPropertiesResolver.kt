/*
 * Collects a snapshot of device and app state when the app opens and sends it to analytics as user
 * properties. submit reads the first value of the dark-mode and notification-settings streams,
 * derives a color scheme string, asks the connectivity service for the transport type, checks
 * notification permission and the three widget types, and counts saved articles. Each value is
 * wrapped in a property object, all go to analyticsService.setUserProperties in one list, and only
 * after that call returns is logAnalyticsUserPropertiesUseCase invoked.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import androidx.core.app.NotificationManagerCompat

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.domain.LogAnalyticsUserPropertiesUseCase
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.ColorSchemeUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.ConnectionTypeUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.DrmVersionUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.FavoritesArticleCountUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.NotificationSettingUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.NotificationStatusUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.properties.WidgetsAddedUserProperty
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.setUserProperties
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllSavedArticlesFlowUseCase
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.LiveWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.NewsWidget
import eu.inmite.prj.ct.ct4.android.shared.widget.layouts.ProgramsWidget

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first

import timber.log.Timber

/**
 * The context serves three roles here: resources for the night mode, system services for
 * connectivity and notifications, and the widget presence checks.
 */
internal class AppOpenUserPropertiesResolver(
    private val context: Context,
    private val analyticsService: AnalyticsService,
    private val logAnalyticsUserPropertiesUseCase: LogAnalyticsUserPropertiesUseCase,
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val getAllSavedArticlesFlowUseCase: GetAllSavedArticlesFlowUseCase,
) {
    suspend fun submit() {
        val getSettingsStreams = getSettingsStreamsUseCase()

        // first() suspends until each settings stream emits once and then stops collecting, so
        // submit sends a one-time snapshot and does not track later changes.
        val darkModeSetting = getSettingsStreams.darkModeStream.first()
        val notificationSettings = getSettingsStreams.notificationSettingsStream.first()

        val colorScheme = darkModeSetting.analyticsValue
            .let {
                // Only the SYSTEM setting gets a suffix; any explicit dark-mode choice is reported
                // as its analyticsValue unchanged.
                if (darkModeSetting == DarkMode.SYSTEM) {
                    // note: this takes into account the current system night mode and appends it to the color scheme,
                    // e.g. system-light or system-dark
                    val uiMode = context.resources.configuration.uiMode
                    // UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO equals the night-mode mask, so this
                    // keeps only the night bits; for example, a uiMode with night bits 0x20
                    // matches YES and gets the dark suffix.
                    when (uiMode and (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_NIGHT_NO)) {
                        Configuration.UI_MODE_NIGHT_YES -> it + "-" + "dark"
                        Configuration.UI_MODE_NIGHT_NO -> it + "-" + "light"
                        else -> it + ""
                    }
                } else {
                    it
                }
            }

        val connectionTypeHttp = getNetworkConnectionTypeString()

        val drmVersion = ""

        val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()

        // True if at least one widget of any of the three types is placed; which type it is does
        // not reach analytics.
        val liveWidgetAdded = LiveWidget.isWidgetAdded(context)
        val newsWidgetAdded = NewsWidget.isWidgetAdded(context)
        val programsWidgetAdded = ProgramsWidget.isWidgetAdded(context)
        val widgetsAdded = liveWidgetAdded || newsWidgetAdded || programsWidgetAdded


        // A failing saved-articles flow is logged and replaced by an empty list, so the count
        // becomes 0 and submit still sends every other property.
        val savedArticlesCount = getAllSavedArticlesFlowUseCase()
            .catch { cause ->
                Timber.tag("AppOpenUserResolver").e("Cannot read saved articles. Exception: $cause")
                emit(emptyList())
            }
            .first()
            .size

        // One property per notification setting, spread after the six fixed properties; an empty
        // settings list adds none.
        val notificationFilters: List<NotificationSettingUserProperty> =
            notificationSettings.map {
                NotificationSettingUserProperty(
                    enabled = it.enabled,
                    notificationName = it.notificationTopic.analyticsName
                )
            }

        analyticsService.setUserProperties(
            listOf(
                ConnectionTypeUserProperty(connectionTypeHttp),
                ColorSchemeUserProperty(colorScheme),
                DrmVersionUserProperty(drmVersion),
                NotificationStatusUserProperty(notificationsEnabled),
                WidgetsAddedUserProperty(widgetsAdded),
                FavoritesArticleCountUserProperty(savedArticlesCount),
                *notificationFilters.toTypedArray()
            )
        )
        logAnalyticsUserPropertiesUseCase()
    }

    /**
     * Maps the active network's transports to "wifi", "data" or "other"; Wi-Fi is tested first, so
     * a network reporting both Wi-Fi and cellular counts as "wifi".
     */
    private fun getNetworkConnectionTypeString(): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.getNetworkCapabilities(cm.activeNetwork)
        // With no active network or no capabilities for it, the result is "other", the same as for
        // an unrecognised transport.
        return if (activeNetwork != null) {
            // Connected to a network
            if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "wifi"
            } else if (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "data"
            } else {
                return "other"
            }
        } else {
            // Not connected to a network
            return "other"
        }
    }
}
