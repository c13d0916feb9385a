/*
 * Renders the podcasts listing from a list of podcast strips that the caller supplies. It first
 * logs a section-view analytics event, then lays out one video strip per item in a lazy column.
 * Each PodcastStrip is turned into a VideoStripComponent in SIDP mode, with a list header that has
 * a trailing chevron. The caller's click and analytics callbacks are passed straight through to
 * VideoStripViewComponent, so this composable holds no state of its own.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.podcasts

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.media.domain.model.PodcastStrip
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsType
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.VideoStripViewComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

@Composable
fun PodcastsScreenContent(
    data: List<PodcastStrip>,
    onHeaderClick: (VideoStripComponent) -> Unit,
    onVideoClick: (VideoDefinition) -> Unit,
    onAudioClick: (VideoDefinition) -> Unit,
    logEvent: (AnalyticsEvent) -> Unit,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The title is resolved here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine; it is then used as the analytics page
    // name.
    val title = stringResource(R.string.podcasts_screen_title)
    // The effect is keyed on data, so the event is sent on first composition and again whenever an
    // unequal list arrives; a recomposition with an equal list does not resend it.
    LaunchedEffect(data) {
        logEvent(
            SectionViewEvent(
                pageMetadata = PageMetadata(title, "Listing"),
                interaction = false,
            )
        )
    }

    LazyColumn(modifier = modifier) {
        // Each PodcastStrip produces one item, so an empty list shows nothing, though the view
        // event above is still logged.
        items(data) {
            // The count and the list both come from the strip's podcasts, so a strip with 4
            // podcasts gets videoAmount 4; the strip's sidp becomes its only programme id.
            VideoStripViewComponent(
                videoStripComponent = VideoStripComponent(
                    title = it.title,
                    mode = VideoStripComponent.VideoStripMode.SIDP,
                    programmeIds = listOf(it.sidp),
                    videoAmount = it.podcasts.size,
                    videoList = it.podcasts,
                ),
                header = ListHeaderVo(
                    title = StringModel.String(it.title),
                    endIcon = IconVo(
                        resId = R.drawable.ic_chevron_right,
                        tint = CtTheme.colors.accent,
                    ),
                    variant = ListHeaderVo.Variant.L,
                ),
                onVideoClick = onVideoClick,
                onHeaderClick = onHeaderClick,
                mainListIndex = 1,
                analyticsOnItemViewed = analyticsOnItemViewed,
                analyticsOnItemClick = analyticsOnItemClick,
                onPlayAudioClick = onAudioClick,
                videoControlsType = VideoControlsType.PODCAST,
            )
        }
    }
}
