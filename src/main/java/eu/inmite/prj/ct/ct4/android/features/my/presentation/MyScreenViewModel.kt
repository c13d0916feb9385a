/*
 * Backs a settings and saved-articles screen by mirroring stored settings, cookie consents and
 * saved articles into one MyScreenState and writing user choices back through the save use cases.
 * The init block starts one coroutine per settings stream and one for the consent flow, each
 * copying every emission into state, then starts the saved-articles collection. Dialog-style
 * choices are staged in item lists such as darkModeItems and videoQualityItems and persisted on
 * confirmation. Turning notifications on or off checks the system permission first and can defer
 * the change to a permission dialog.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewModelScope

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopic
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.Settings
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.SaveSettingsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.presentation.model.MyScreenState
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.cookies.CookieConsentManager
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseStateViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.SavedArticle
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.ChangeNotificationsGrantUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllHydratedArticlesByIdsUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.GetAllSavedArticlesFlowUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.RemoveArticleUseCase
import eu.inmite.prj.ct.ct4.android.utils.AppUuidProvider
import eu.inmite.prj.ct.ct4.android.utils.TextResource

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class MyScreenViewModel(
    private val getSettingsStreamsUseCase: GetSettingsStreamsUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase,
    private val cookiesManager: CookieConsentManager,
    private val uuidProvider: AppUuidProvider,
    private val getAllSavedArticlesFlowUseCase: GetAllSavedArticlesFlowUseCase,
    private val getAllHydratedArticlesByIdUseCase: GetAllHydratedArticlesByIdsUseCase,
    private val removeArticleUseCase: RemoveArticleUseCase,
    private val changeNotificationsGrantUseCase: ChangeNotificationsGrantUseCase,
) : BaseStateViewModel<MyScreenState>(MyScreenState()), ComponentAnalyticsInteractionListener {
    /**
     * Impression keys for ComponentAnalyticsInteractionListener. As a ViewModel field, it survives
     * configuration changes of the screen.
     */
    override val recordedImpressions = HashSet<String>()

    init {
        // Each stream gets its own launch because collect suspends until its flow completes, so a
        // later collector in the same coroutine would not start while an earlier stream stays
        // open.
        viewModelScope.launch {
            getSettingsStreamsUseCase().darkModeStream.collect { selectedDarkMode ->
                updateState { copy(selectedDarkMode = selectedDarkMode) }
            }
        }

        viewModelScope.launch {
            getSettingsStreamsUseCase().videoQualityStream.collect { selectedVideoQuality ->
                updateState { copy(selectedVideoQuality = selectedVideoQuality) }
                // The video quality choices are rebuilt on every emission, leaving out WIFI, which
                // the wifi-only switch controls instead. If the stored quality is WIFI, the list
                // still has every other quality but none of them is selected.
                updateState {
                    copy(videoQualityItems =
                        VideoQuality.entries
                            .filter { it != VideoQuality.WIFI }
                            .map { videoQuality ->
                                SelectableItem(
                                    data = videoQuality,
                                    title = TextResource.Resource(videoQuality.resId),
                                    isSelected = (videoQuality == selectedVideoQuality)
                                )
                            }
                    )
                }
            }
        }

        viewModelScope.launch {
            getSettingsStreamsUseCase().textSizeStream.collect { selectedTextSize ->
                updateState { copy(selectedTextSize = selectedTextSize) }
            }
        }

        viewModelScope.launch {
            getSettingsStreamsUseCase().enableBreakingNotifications.collect { enableBreakingNotifications ->
                updateState { copy(enableNotifications = enableBreakingNotifications) }
            }
        }

        viewModelScope.launch {
            getSettingsStreamsUseCase().notificationSettingsStream.collect { notificationItems ->
                updateState { copy(notificationItems = notificationItems) }
            }
        }

        // A selected consent missing from a new emission is left as it was, because the
        // firstOrNull lookup then yields null and no update runs.
        viewModelScope.launch {
            cookiesManager.getAllCookiesConsentFlow().collect { cookiesConsent ->
                updateState { copy(cookiesConsentsItems = cookiesConsent) }
                // Keep the selected consent in sync with the latest emitted values
                screenState.selectedCookieConsent?.let { selectedCookieConsent ->
                    cookiesConsent.firstOrNull { cookiesConsentState ->
                        cookiesConsentState.cookiesConsent == selectedCookieConsent.cookiesConsent
                    }?.let { newCookieConsent ->
                        updateState { copy(selectedCookieConsent = newCookieConsent) }
                    }
                }
            }
        }
        // Runs after the launches above, so the saved-articles collection starts alongside the
        // settings collectors.
        fetchSavedArticles()
    }

    /**
     * Each call launches its own collection of the saved-articles flow. That collection lives
     * until viewModelScope is cancelled or an exception ends it.
     */
    fun fetchSavedArticles() {
        viewModelScope.launch {
            // Loading stays in place until the flow's first emission has been hydrated and sorted.
            updateState { copy(hydratedSavedArticlesList = State.Loading) }
            try {
                // distinctUntilChanged skips hydrating again when the flow re-emits an equal list.
                // Otherwise every emission fetches full articles for all saved ids and replaces
                // the loaded list.
                getAllSavedArticlesFlowUseCase().distinctUntilChanged().collect { articles ->
                    val hydratedArticles =
                        getAllHydratedArticlesByIdUseCase(articles.map { it.id })
                    val sortedArticles =
                        sortHydratedArticlesBySavedArticles(articles, hydratedArticles)
                    updateState {
                        copy(hydratedSavedArticlesList = State.Loaded(sortedArticles.toMutableList()))
                    }
                }
            } catch (e: Exception) {
                // Errors from the flow, from hydration or from the id conversion in sorting all
                // land here. The collection stops at that point, so later changes appear only
                // after another fetchSavedArticles call.
                updateState { copy(hydratedSavedArticlesList = State.Error(e.handleException())) }
            }
        }
    }

    /**
     * A null id is ignored, and the id is passed on as a string. State is not touched here, so the
     * list changes only when the saved-articles flow emits.
     */
    fun removeSavedArticle(articleId: Int?) {
        articleId?.let {
            viewModelScope.launch {
                removeArticleUseCase(articleId = articleId.toString())
            }
        }
    }

    /**
     * Builds the dark mode choices from the current selectedDarkMode. onDarkModeSelectionConfirmed
     * and onDarkModeSelectionCanceled both clear the list again.
     */
    fun prepareDataForDarkModeDialog() {
        updateState {
            copy(darkModeItems = DarkMode.entries.map { darkMode ->
                SelectableItem(
                    data = darkMode,
                    title = TextResource.Resource(darkMode.resId),
                    isSelected = (darkMode == selectedDarkMode)
                )
            })
        }
    }

    /**
     * Only moves the selection flag and saves nothing. If the list was never built, it stays null.
     */
    fun onDarkModeSelected(darkMode: DarkMode) {
        updateState {
            copy(darkModeItems = darkModeItems?.map {
                it.copy(isSelected = darkMode == it.data)
            })
        }
    }

    /**
     * Falls back to DarkMode.DEFAULT when the list is null or nothing in it is selected. State is
     * updated only after the save call returns, inside the same coroutine.
     */
    fun onDarkModeSelectionConfirmed(context: Context) {
        val darkMode =
            screenState.darkModeItems?.firstOrNull { it.isSelected }?.data ?: DarkMode.DEFAULT
        viewModelScope.launch {
            saveSettingsUseCase(Settings(darkMode = darkMode))
            updateState { copy(darkModeItems = null, selectedDarkMode = darkMode) }
        }
    }


    fun onDarkModeSelectionCanceled() {
        updateState { copy(darkModeItems = null) }
    }

    /**
     * The slider value is mapped through TextSize.findByFloatValue. State is updated right away,
     * while the save runs in a coroutine.
     */
    fun onTextSizeChanged(sliderValue: Float) {
        val textSizeEnum = TextSize.findByFloatValue(sliderValue)
        updateState { copy(selectedTextSize = textSizeEnum) }
        viewModelScope.launch {
            saveSettingsUseCase(Settings(textSize = textSizeEnum))
        }
    }

    /**
     * Selecting WIFI, or selecting anything before videoQualityItems exists, matches no item. The
     * second update then finds no selection, so VideoQuality.DEFAULT is both shown and saved.
     */
    fun onVideoQualitySelected(context: Context, videoQuality: VideoQuality) {
        updateState {
            copy(videoQualityItems = videoQualityItems?.map {
                it.copy(isSelected = videoQuality == it.data)
            })
        }
        // Assigned inside the update block so the same value feeds both the state and the saved
        // setting.
        var newVideoQuality: VideoQuality? = null
        updateState {
            newVideoQuality = videoQualityItems?.firstOrNull { item -> item.isSelected }?.data
            copy(selectedVideoQuality = (newVideoQuality ?: VideoQuality.DEFAULT))
        }
        viewModelScope.launch {
            saveSettingsUseCase(Settings(videoQuality = (newVideoQuality ?: VideoQuality.DEFAULT)))
        }
    }

    /**
     * Checking the switch selects WIFI; since WIFI is not in the item list, every item becomes
     * unselected. Unchecking always restores HIGHEST, whatever quality was chosen before.
     */
    fun onWifiOnlyChanged(isChecked: Boolean) {
        if (isChecked) {
            viewModelScope.launch {
                saveSettingsUseCase(Settings(videoQuality = VideoQuality.WIFI))
            }
            updateState { copy(selectedVideoQuality = VideoQuality.WIFI) }
            updateState {
                copy(videoQualityItems = videoQualityItems?.map {
                    it.copy(isSelected = VideoQuality.WIFI == it.data)
                })
            }
        } else {
            viewModelScope.launch {
                saveSettingsUseCase(Settings(videoQuality = VideoQuality.HIGHEST))
            }
            updateState { copy(selectedVideoQuality = VideoQuality.HIGHEST) }
            updateState {
                copy(videoQualityItems = videoQualityItems?.map {
                    it.copy(isSelected = VideoQuality.HIGHEST == it.data)
                })
            }
        }
    }

    /**
     * The analytics event is logged before the permission check, so it is recorded even when the
     * dialog is shown instead. In that case the requested value is not applied here.
     */
    fun onEnableNotificationsChanged(enable: Boolean, context: Context) {
        logEvent(
            SettingsChangeEvent(
                true,
                settingMetadata = SettingsMetadata(
                    setting = "SubscribedForNotifications",
                    value = enable.toString()
                )
            )
        )
        if (!hasNotificationPermission(context)) {
            updateState { copy(showNotificationPermissionDialog = true) }
        } else {
            changeNotification(enable)
        }
    }

    /**
     * Always enables notifications, because the permission dialog is reached only from the branch
     * where the change was deferred.
     */
    fun onNotificationPermissionGranted() {
        updateState { copy(showNotificationPermissionDialog = false) }
        changeNotification(true)
    }

    fun onNotificationPermissionDenied() {
        updateState { copy(showNotificationPermissionDialog = false) }
    }

    /**
     * The flag is saved first, then topic grants are applied. Enabling uses the current topic
     * states and does nothing if they have not loaded. Disabling sends every NotificationTopic as
     * false but leaves notificationItems in state unchanged.
     */
    private fun changeNotification(enable: Boolean) {
        viewModelScope.launch {
            saveSettingsUseCase(Settings(notificationsEnabled = enable))
            if (enable) {
                screenState.notificationItems?.let { notificationItems ->
                    changeNotificationsGrantUseCase(notificationItems)
                }
            } else {
                changeNotificationsGrantUseCase(NotificationTopic.entries.map { topic ->
                    NotificationTopicState(topic, false)
                })
            }
        }
    }

    /**
     * The consent collector in init keeps this selection in step with later emissions.
     */
    fun onCookieConsentSelected(cookieConsent: CookiesConsentState) {
        updateState { copy(selectedCookieConsent = cookieConsent) }
    }

    /**
     * State is not changed here; selectedCookieConsent is refreshed only when the consent flow
     * emits.
     */
    fun saveCookieConsent(cookiesConsent: CookiesConsentState, enabled: Boolean) {
        viewModelScope.launch {
            cookiesManager.saveConsent(cookiesConsent.cookiesConsent, enabled)
        }
    }


    /**
     * Returns whatever the provider's invoke yields.
     */
    fun getAppUuid() = uuidProvider()

    /**
     * Persists the flag without touching screen state.
     */
    fun onAboutAppClosed() {
        viewModelScope.launch {
            saveSettingsUseCase(Settings(aboutAppClosed = true))
        }
    }

    /**
     * areNotificationsEnabled reports whether the user currently allows this app's notifications.
     */
    private fun hasNotificationPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Orders saved articles newest first and swaps each for its hydrated article. Example: saved
     * ids "5" at 100 ms and "7" at 300 ms give [7, 5]. A saved id with no hydrated match is
     * dropped, and a non-numeric id makes toInt throw.
     */
    private fun sortHydratedArticlesBySavedArticles(
        savedArticles: List<SavedArticle>,
        hydratedArticles: List<ArticleItem>,
    ): List<ArticleItem> {
        val savedArticlesSortedByDate = savedArticles.sortedByDescending { it.dateSavedMillis }
        val hydratedArticlesById = hydratedArticles.associateBy { it.id }
        return savedArticlesSortedByDate.mapNotNull { savedArticle ->
            hydratedArticlesById[savedArticle.id.toInt()]
        }
    }


    /**
     * Only delegates to the listener's default behaviour.
     */
    override fun analyticsOnItemClick(event: AnalyticsEvent) {
        super.analyticsOnItemClick(event)
    }


    /**
     * Only delegates to the listener's default behaviour.
     */
    override fun analyticsOnItemViewed(event: ItemInteractionEvent) {
        super.analyticsOnItemViewed(event)
    }
}
