/*
 * Maps an incoming intent to one navigation or playback request, chosen by the string in its
 * "ACTION" extra. Each handled branch first logs a DeeplinkOpenEvent through analytics, then calls
 * AppStateManager, so every request acted on is also logged. Each event carries the "WIDGET_TITLE"
 * extra, which may be null. The program and article actions also need an "ID" extra that parses as
 * an Int; without one, that branch does neither step. An unknown or absent action is ignored.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.content.Intent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.DeeplinkOpenEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.services.AnalyticsService
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.HasAnalytics
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

/**
 * Implements HasAnalytics by overriding analytics; appStateManager receives every navigation and
 * playback request made here.
 */
class WidgetActionResolver(private val appStateManager: AppStateManager, override val analytics: AnalyticsService) : HasAnalytics {

    /**
     * Matching uses exact, case-sensitive strings; a null ACTION matches no branch, so the call
     * returns without logging or navigating.
     */
    fun handleAction(intent: Intent) {
        when (intent.getStringExtra("ACTION")) {
            "OpenPrograms" -> {
                // An ID of "42" yields 42; a missing or non-numeric ID such as "abc" skips both
                // the event and the deep link. The logged id comes from it.toString(), so "007" is
                // logged as "7".
                intent.getStringExtra("ID")?.toIntOrNull()?.let {
                    analytics.logEvent(
                            DeeplinkOpenEvent(
                                    pageMetadata = PageMetadata(
                                            title = "Detail programu",
                                            content = PageMetadata.Content(id = it.toString(), type = "program")
                                    ),
                                    url = "program/$it",
                                    action = "program_detail",
                                    widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                            )
                    )
                    appStateManager.submitDeepLink(DeepLinkEvent.PlannedProgram(it))
                }
            }

            "OpenArticle" -> {
                val articleId = intent.getStringExtra("ID")
                // Unlike the program branch, the event id and url use the raw articleId string, so
                // "007" is logged as "007" while the deep link still gets 7.
                articleId?.toIntOrNull()?.let {
                    analytics.logEvent(
                            DeeplinkOpenEvent(
                                    pageMetadata = PageMetadata(
                                            title = "Detail článku",
                                            content = PageMetadata.Content(id = articleId, type = "article")
                                    ),
                                    url = "article/$articleId",
                                    action = "article_detail",
                                    widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                            )
                    )
                    appStateManager.submitDeepLink(DeepLinkEvent.Article(it))
                }
            }

            "LivePlayback" -> {
                // The live, timeshift and audio branches read no ID. All three use CT_SPORT_ID and
                // differ only in url prefix, action name, and the VideoId type or AppStateManager
                // method.
                analytics.logEvent(
                        DeeplinkOpenEvent(
                                pageMetadata = PageMetadata(
                                        title = "Živé vysílání",
                                        content = PageMetadata.Content(id = CT_SPORT_ID)
                                ),
                                url = "video/$CT_SPORT_ID",
                                action = "icon_play",
                                widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                        )
                )
                appStateManager.tryToPlayVideo(VideoId.LiveVideoId(CT_SPORT_ID))
            }

            "TimeshiftPlayback" -> {
                analytics.logEvent(
                        DeeplinkOpenEvent(
                                pageMetadata = PageMetadata(
                                        title = "Živé vysílání",
                                        content = PageMetadata.Content(id = CT_SPORT_ID)
                                ),
                                url = "timeshift/$CT_SPORT_ID",
                                action = "icon_start_from_beginning",
                                widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                        )
                )
                // Same channel id as live playback, but wrapped as TimeshiftStreamId rather than
                // LiveVideoId.
                appStateManager.tryToPlayVideo(VideoId.TimeshiftStreamId(CT_SPORT_ID))
            }

            "AudioPlayback" -> {
                analytics.logEvent(
                        DeeplinkOpenEvent(
                                pageMetadata = PageMetadata(
                                        title = "Živé vysílání",
                                        content = PageMetadata.Content(id = CT_SPORT_ID)
                                ),
                                url = "audio/$CT_SPORT_ID",
                                action = "icon_headphones",
                                widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                        )
                )
                // Audio reuses LiveVideoId, so only the call to playAudioOnly instead of
                // tryToPlayVideo separates it from the live branch.
                appStateManager.playAudioOnly(VideoId.LiveVideoId(CT_SPORT_ID))
            }

            "OpenArticles" -> {
                // "OpenArticles" leads to the home tab. It shares action "icon_logo" with
                // "OpenLive", so only the deeplink value tells the two apart in analytics.
                analytics.logEvent(
                        DeeplinkOpenEvent(
                                pageMetadata = PageMetadata(
                                        title = "Domů",
                                        content = PageMetadata.Content()
                                ),
                                url = "home",
                                action = "icon_logo",
                                widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                        )
                )
                // Each call creates a fresh HomeTab instance; the event's PageMetadata.Content is
                // left empty because no item is opened.
                appStateManager.submitDeepLink(DeepLinkEvent.HomeTab())
            }

            "OpenLive" -> {
                analytics.logEvent(
                        DeeplinkOpenEvent(
                                pageMetadata = PageMetadata(
                                        title = "Živě",
                                        content = PageMetadata.Content()
                                ),
                                url = "live",
                                action = "icon_logo",
                                widgetTitle = intent.getStringExtra("WIDGET_TITLE")
                        )
                )
                // Same pattern as the home branch, but it targets the live tab and logs the url
                // "live".
                appStateManager.submitDeepLink(DeepLinkEvent.LiveTab())
            }

        }
    }

}

/**
 * File-private channel id shared by the three playback branches; changing it changes both the
 * logged url and the requested stream.
 */
private const val CT_SPORT_ID = "CH_4"
