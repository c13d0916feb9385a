/*
 * Builds a UrlHandler whose callbacks forward to StandardNavigator and open any other URL with an
 * ACTION_VIEW intent. Article, section, tag and external-link clicks first emit an
 * ItemInteractionEvent of type CLICK through the optional analyticsOnLinkClick callback, tagged
 * with listPosition. Flash news, video and planned program navigation emit no event. Every handler
 * from one factory shares its navigator, context and callback.
 */
package eu.inmite.prj.ct.ct4.android.utils.urlhandler

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ContentMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemContentType
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ItemMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator

/**
 * analyticsOnLinkClick and listPosition are optional; with a null callback, no analytics is sent
 * at all.
 */
class UrlHandlerFactory(
    private val standardNavigator: StandardNavigator,
    private val analyticsOnLinkClick: ((ItemInteractionEvent) -> Unit)? = null,
    private val context: Context,
    private val listPosition: Int? = null
) {

    /**
     * Each call returns a new UrlHandler around a new anonymous UrlHandlerActions, with a new
     * uriHandler lambda capturing context.
     */
    fun create(): UrlHandler {
        // We will log ITEM_INTERACTION event.

        val uriHandler = { uri: String ->
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(uri)
            )
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
            try {
                // EXTRA_APPLICATION_ID names this app to the receiving browser, so the browser can
                // reuse one window for this app's links. If no activity can handle the URI, the
                // link is dropped, after its analytics event has already been sent.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open this link.
            }
        }

        return UrlHandler(
            object : UrlHandlerActions {
                override fun onArticleNavigate(articleId: String) {
                    sendAnalytics(articleId, ItemContentType.ARTICLE)
                    standardNavigator.onArticleNavigate(articleId)
                }

                override fun onSectionNavigate(sectionId: String) {
                    sendAnalytics(sectionId, ItemContentType.SECTION)
                    standardNavigator.onSectionNavigate(sectionId)
                }

                override fun onTagNavigate(tagId: String) {
                    sendAnalytics(tagId, ItemContentType.TAG)
                    standardNavigator.onTagNavigate(tagId)
                }

                // Flash news, video detail and planned program navigation skip sendAnalytics and
                // go straight to the navigator.
                override fun onFlashNewsDetailNavigate(streamId: String) {
                    standardNavigator.onFlashNewsNavigateWithId(streamId)
                }

                override fun onVideoDetailNavigate(videoId: String) {
                    standardNavigator.navigateToVideoDetail(videoId)
                }

                override fun onPlannedProgramNavigate(programId: Int) {
                    standardNavigator.navigateToPlannedProgramDetail(programId)
                }

                // For external links the analytics id is the full original URL, not a numeric id.
                override fun onUrlNavigate(url: String) {
                    sendAnalytics(url, ItemContentType.EXTERNAL_LINK)
                    uriHandler(url)
                }
            }
        )
    }

    /**
     * Does nothing when analyticsOnLinkClick is null. The first ItemMetadata argument is always
     * false, and position is null when no listPosition was given.
     */
    private fun sendAnalytics(id: String, type: ItemContentType) {
        analyticsOnLinkClick?.invoke(
            ItemInteractionEvent(
                itemMetadata = ItemMetadata(
                    false,
                    content = ContentMetadata(
                        id = id,
                        type = type,
                        position = listPosition
                    )
                ),
                listMetadata = ListMetadata(),
                type = ItemInteractionType.CLICK
            )
        )
    }
}
