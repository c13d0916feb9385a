/*
 * Turns an incoming app link into a typed deep-link event and submits it to AppStateManager,
 * choosing the event kind by the link's host. Four hosts need a numeric last path segment as the
 * id. The TV broadcast host keeps that segment as text and adds two optional query parameters. Any
 * other host, or a failed check, submits nothing.
 */
package eu.inmite.prj.ct.ct4.android.utils.appstate

import android.net.Uri
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent

class AppLinkResolver(
    private val appStateManager: AppStateManager
) {
    fun handleAppLink(appLink: Uri) {
        when (appLink.host) {
            "planned-program" -> {
                appLink.lastPathSegment?.let {
                    // toIntOrNull gives null for "abc" or a number past Int range, so "/42"
                    // submits PlannedProgram(id = 42) while "/abc" drops the link.
                    it.toIntOrNull()?.let { programId ->
                        appStateManager.submitDeepLink(DeepLinkEvent.PlannedProgram(id = programId))
                    }
                }
            }

            "tag" -> {
                appLink.lastPathSegment?.let {
                    it.toIntOrNull()?.let { tagId ->
                        appStateManager.submitDeepLink(DeepLinkEvent.Tag(id = tagId))
                    }
                }
            }

            "section" -> {
                appLink.lastPathSegment?.let {
                    it.toIntOrNull()?.let { sectionId ->
                        appStateManager.submitDeepLink(DeepLinkEvent.Section(id = sectionId))
                    }
                }
            }

            "article" -> {
                appLink.lastPathSegment?.let {
                    it.toIntOrNull()?.let { articleId ->
                        appStateManager.submitDeepLink(DeepLinkEvent.Article(id = articleId))
                    }
                }
            }

            "tv-broadcast" -> {
                // The channel id stays a string, and the date and time pass unparsed; each is null
                // when its query parameter is absent.
                appLink.lastPathSegment?.let { channelId ->
                    val programDate = appLink.getQueryParameter("program_date")
                    val startTime = appLink.getQueryParameter("start_time")
                    appStateManager.submitDeepLink(
                        DeepLinkEvent.TvBroadcast(
                            id = channelId,
                            programDateIso8601 = programDate,
                            startDateIso8601 = startTime
                        )
                    )
                }
            }

            else -> {
                // Unknown hosts are ignored
            }
        }
    }
}
