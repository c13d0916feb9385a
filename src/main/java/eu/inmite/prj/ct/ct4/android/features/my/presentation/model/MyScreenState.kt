/*
 * Holds one immutable snapshot of the screen's settings: chooser items and current picks for dark
 * mode, video quality and text size, notification switches and topics, the load state of saved
 * articles, and cookie consent options.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.model

import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsentState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.DarkMode
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.NotificationTopicState
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.chooserdialog.SelectableItem
import eu.inmite.prj.ct.ct4.android.shared.domain.model.ArticleItem

/**
 * Every property has a default, so a bare constructor call gives a full state: all lists and the
 * chosen cookie consent start as null, the dark mode, video quality and text size picks as
 * DEFAULT, both flags as false, and saved articles as State.Idle.
 */
data class MyScreenState(

    val darkModeItems: List<SelectableItem<DarkMode>>? = null,
    val selectedDarkMode: DarkMode = DarkMode.DEFAULT,

    val videoQualityItems: List<SelectableItem<VideoQuality>>? = null,

    val selectedVideoQuality: VideoQuality = VideoQuality.DEFAULT,
    val selectedTextSize: TextSize = TextSize.DEFAULT,
    val enableNotifications: Boolean = false,
    val notificationItems: List<NotificationTopicState>? = null,
    val showNotificationPermissionDialog: Boolean = false,

    val hydratedSavedArticlesList: State<List<ArticleItem>> = State.Idle,

    val cookiesConsentsItems: List<CookiesConsentState>? = null,
    val selectedCookieConsent: CookiesConsentState? = null,
)
