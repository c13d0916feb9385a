/*
 * Sends analytics events to Firebase Analytics, each one only when the user's saved cookie
 * selection includes the analytics type. Page views are remembered as lastPage, and later click
 * and item-view events embed that page's parameters, so postPageView should run for a screen
 * before events fired from it. The remaining methods log fixed event names with small hand-built
 * bundles for player mode changes, error fallbacks and article reads. refreshAnalyticsConsent
 * separately switches the Firebase Analytics and Crashlytics collection flags to match the same
 * consent.
 */
package cz.valnovia.sport.utils.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cz.valnovia.sport.SportApplication
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.data.model.ArticleDetail
import cz.valnovia.sport.utils.RemoteSettings
import cz.valnovia.sport.utils.cookies.CookieType

object AnalyticsProvider {
    /**
     * Null until the first page view logged with consent on; while it is null, click and view
     * events carry no page keys.
     */
    private var lastPage: AnalyticsPage? = null
    val context: Context
        get() = SportApplication.applicationContext
    /**
     * Read afresh on every call, so a consent change affects the next event without any reset
     * here.
     */
    val analyticsEnabled: Boolean
        get() = SettingsState.getInstance().selectedCookies.contains(CookieType.ANALYTICS)

    /**
     * Logging methods check consent themselves, but the SDK collection flags change only when this
     * is called, so call it after the cookie selection changes.
     */
    fun refreshAnalyticsConsent() {
        val analyticsEnabled = this.analyticsEnabled
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(analyticsEnabled)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(analyticsEnabled)
    }

    fun postItemClick(item: AnalyticsClick) {
        if (analyticsEnabled) {
            FirebaseAnalytics
                .getInstance(context)
                .logEvent(item.eventName, item.parametersFor(lastPage))
        }
    }

    fun postItemView(item: AnalyticsView) {
        if (analyticsEnabled) {
            FirebaseAnalytics
                .getInstance(context)
                .logEvent(item.eventName, item.parametersFor(lastPage))
        }
    }

    fun postPageView(item: AnalyticsPage) {
        if (analyticsEnabled) {
            // Set only inside the consent check, so a page viewed while consent is off leaves the
            // earlier page as lastPage for later clicks.
            lastPage = item
            FirebaseAnalytics
                .getInstance(context)
                .logEvent(item.eventName, item.getParameters(true))
        }
    }

    /**
     * The three screen-mode methods share one event name and differ only in the
     * player_settings_change_screenmode value.
     */
    fun postAudioStreamStarted() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("player_settings_change_screenmode", "audio_only")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postStreamFullScreenStarted() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("player_settings_change_screenmode", "full_screen")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postStreamMinimizedStarted() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("player_settings_change_screenmode", "minimized")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    /**
     * The code comes from the caller while error_value stays fixed, so a code other than 500 is
     * still labelled Internal Server Error.
     */
    fun postHttp500Shown(code: Int) {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putInt("error_code", code)
            bundle.putString("error_value", "Internal Server Error")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_error", bundle)
        }
    }

    /**
     * Red-flag and fallback events share general_custom_event and are told apart by the
     * custom_param1 value.
     */
    fun postRedAlertShown() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("custom_param1", "redflag_fallback_errorShown")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postRedAlertDismissed() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("custom_param1", "redflag_fallback_errorDismissed")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postRedAlertTabBarClicked(tabName: String) {
        if (analyticsEnabled) {
            // Read at click time, so the parameter reflects the remote setting's current state and
            // not its state when the alert appeared.
            val clickThroughDisabled = RemoteSettings.getInstance().hasRedFlagTotalBlock()
            val bundle = Bundle()
            bundle.putString("custom_param1", "redflag_fallback_tabbarClicked")
            bundle.putString("custom_param2", if (clickThroughDisabled) "click_thru_disabled" else "click_thru_enabled")
            bundle.putString("custom_param3", tabName)
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postRedFlagLiveStarted() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("custom_param1", "redflag_fallback_livestreamOpen")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postHttp500VideoStarted() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("custom_param1", "error_fallback_livestream_open")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    fun postHttp500Closed() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("custom_param1", "error_fallback_close")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_custom_event", bundle)
        }
    }

    /**
     * Unlike postHttp500Shown, this takes no code and always reports 403 with its own fixed error
     * text.
     */
    fun postHttp500Video403() {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putInt("error_code", 403)
            bundle.putString("error_value", "CDN URL livestreamu expirovalo")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("general_error", bundle)
        }
    }

    /**
     * User fields are constants, and a null article title becomes an empty string in both title
     * keys instead of being omitted.
     */
    fun postArticleRead(article: ArticleDetail) {
        if (analyticsEnabled) {
            val bundle = Bundle()
            bundle.putString("user_logged", "false")
            bundle.putString("user_status", "incognito")
            bundle.putString("page_title", article.title ?: "")
            bundle.putString("page_type", "Article")
            bundle.putString("page_content_id", article.id)
            bundle.putString("page_content_title", article.title ?: "")
            bundle.putString("page_content_type", "Article")
            FirebaseAnalytics
                .getInstance(context)
                .logEvent("article_read", bundle)
        }
    }
}
