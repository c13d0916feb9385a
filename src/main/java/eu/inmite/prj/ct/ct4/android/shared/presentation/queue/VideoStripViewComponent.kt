/*
 * Renders a horizontal strip of videos from a VideoStripComponent. VideoStripViewComponent keeps
 * only non-null videos that are playable now and lays them out in a LazyRow of VideoStripVideo
 * cards. When more than MIN_VIDEOS_FOR_NAVIGATION remain, it also makes the header clickable and
 * appends a show-all card. Each card reports a VIEW analytics event through a modifier, and a
 * CLICK event right after the click is forwarded. getVideoControlsVo picks the controls overlay
 * for each card. CustomStartSnapFlingBehavior snaps a LazyListState to the start of an item after
 * a fling; the strip here does not pass it to its LazyRow.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionType
import eu.inmite.prj.ct.ct4.android.shared.analytics.ktx.modifier.detectAnalyticsOnItemViewed
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ListMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getFormattedUpdatedString
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.toItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ImageWithPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Metadata
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.MetadataVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControls
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.video.VideoImageLabel
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The comparison is strictly greater than, so with exactly three playable videos the header is not
 * clickable and there is no show-all card.
 */
private const val MIN_VIDEOS_FOR_NAVIGATION = 3

@Composable
fun VideoStripViewComponent(
    videoStripComponent: VideoStripComponent,
    header: ListHeaderVo,
    onVideoClick: (VideoDefinition) -> Unit,
    onHeaderClick: (VideoStripComponent) -> Unit,
    mainListIndex: Int,
    analyticsOnItemViewed: (ItemInteractionEvent) -> Unit,
    analyticsOnItemClick: (ItemInteractionEvent) -> Unit,
    modifier: Modifier = Modifier,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
    videoControlsType: VideoControlsType = VideoControlsType.VIDEO,
) {
    // Everything below works on this filtered list, so analytics positions are indexes into it,
    // not into videoList.
    val openableVideos = videoStripComponent.videoList.filterNotNull().filter { it.isPlayableNow() }
    // Returning before the Column means a strip with nothing playable emits no layout at all,
    // header included.
    if (openableVideos.isEmpty()) return

    Column(
        modifier = modifier,
    ) {
        // A blank title hides the header entirely; the third ListHeader argument is its click
        // handler, passed as null when navigation is not offered.
        if (header.title.getString().isNotBlank()) {
            ListHeader(
                header,
                Modifier,
                if (openableVideos.count() > MIN_VIDEOS_FOR_NAVIGATION) {
                    { onHeaderClick(videoStripComponent) }
                } else {
                    null
                },
            )
        }
        // Remembered, so the row keeps its scroll position across recompositions.
        val listState = rememberLazyListState()

        LazyRow(
            state = listState,
            contentPadding =
                PaddingValues(
                    horizontal = CtTheme.windowSize.standardHorizontalPadding,
                    vertical = 0.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both the VIEW and CLICK events carry this index plus ListMetadata built from the
            // strip title and mainListIndex, the strip's position in the outer list.
            itemsIndexed(openableVideos) { index, video ->
                val detectAnalyticsOnItemViewedModifier =
                    Modifier.detectAnalyticsOnItemViewed(
                        event =
                            video.toItemInteractionEvent(
                                position = index,
                                itemInteractionType = ItemInteractionType.VIEW,
                                listMetadata = ListMetadata(title = videoStripComponent.title, position = mainListIndex),
                            ),
                        analyticsOnItemViewed = analyticsOnItemViewed,
                    )

                val videoControlsVo = video.getVideoControlsVo(videoControlsType)
                // The wrapped click calls the caller's handler first and only then reports the
                // CLICK analytics event.
                VideoStripVideo(
                    video = video,
                    videoControls = videoControlsVo,
                    onVideoClick = {
                        onVideoClick(it)
                        analyticsOnItemClick(
                            video.toItemInteractionEvent(
                                position = index,
                                itemInteractionType = ItemInteractionType.CLICK,
                                listMetadata = ListMetadata(title = videoStripComponent.title, position = mainListIndex),
                            ),
                        )
                    },
                    modifier = detectAnalyticsOnItemViewedModifier,
                    onPlayAudioClick = onPlayAudioClick,
                )
            }
            // This uses the same condition as the clickable header, so the show-all card and
            // header navigation appear together.
            if (openableVideos.count() > MIN_VIDEOS_FOR_NAVIGATION) {
                item {
                    // The height is 260 × 9 / 16 = 146.25 dp, the height of a 260 dp wide 16:9
                    // thumbnail, so the card lines up with the video images.
                    ShowAllCard(
                        modifier = Modifier.height(260.dp.times(9).div(16)),
                        onShowAllClick = { onHeaderClick(videoStripComponent) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one 260 dp wide card: a 16:9 thumbnail with either an expiry label and play controls or a
 * no-licence message, then a fixed-height block with title and metadata. The whole card is merged
 * into one accessibility button whose description includes the title.
 */
@Composable
fun VideoStripVideo(
    video: VideoDefinition,
    videoControls: VideoControlsVo,
    onVideoClick: (VideoDefinition) -> Unit,
    modifier: Modifier = Modifier,
    onPlayAudioClick: ((VideoDefinition) -> Unit)? = null,
) {
    // Only the title style depends on this: tablets get body18semibold, phones header16.
    val isTablet = LocalContext.current.isTablet()
    // Resolved during composition because the semantics block below cannot call stringResource.
    val videoAccessibilityDescription = stringResource(R.string.accessibility_video_play, video.title)
    Column(
        modifier = modifier
            .clickable {
                // Taps on a card that is not playable now are ignored; the card still shows and
                // announces itself as a button.
                if (video.isPlayableNow()) {
                    onVideoClick.invoke(video)
                }
            }
            .width(260.dp)
            .semantics(mergeDescendants = true) {
                // With mergeDescendants this single description stands for the whole card, which
                // is why the title Text below hides itself from accessibility.
                contentDescription = videoAccessibilityDescription
                role = Role.Button
            },
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // For videos not playable now, the image gets an overlay tint at 60% alpha drawn
            // SrcOver, dimming it behind the no-licence text.
            ImageWithPlaceholder(
                modifier = Modifier.aspectRatio(16f / 9f)
                    .fillMaxWidth(),
                imageData = video.image?.prefferedSrc_16_9,
                contentScale = ContentScale.FillWidth,
                colorFilter = if (!video.isPlayableNow()) {
                    ColorFilter.tint(
                        color = CtTheme.colors.overlay.copy(alpha = 0.6f),
                        blendMode = BlendMode.SrcOver,
                    )
                } else {
                    null
                },

                widthInDp = 260.dp,
                contentDescription = null,
            )
            if (video.isPlayableNow()) {
                // The label appears only when expirationEpochWithinThreeDays returns a value,
                // which is then formatted by epochSecondsToCzechDateTime into the expire-in
                // string.
                video.expirationEpochWithinThreeDays()?.let {
                    VideoImageLabel(
                        modifier = Modifier.padding(8.dp)
                            .align(Alignment.TopStart),
                        text = stringResource(
                            R.string.video_general_expire_in,
                            video.epochSecondsToCzechDateTime(it),
                        ),
                    )
                }
                // The play button calls the same onVideoClick as the card tap, so in the strip it
                // also reports the CLICK event. A null onPlayAudioClick stays null; otherwise it
                // is wrapped to pass this video.
                VideoControls(
                    model = videoControls,
                    onPlayClick = { onVideoClick(video) },
                    onPlayAudioClick = onPlayAudioClick?.let { { it(video) } },
                    modifier = Modifier.align(alignment = Alignment.BottomStart),
                )
            } else {
                // Shown centered over the dimmed image in place of the expiry label and controls.
                Text(
                    text = stringResource(R.string.video_general_no_licence),
                    color = CtTheme.colors.onOverlay,
                    style = CtTheme.typography.body16semibold,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        // The fixed 80 dp height keeps the text block the same height on every card, so cards in
        // the row align regardless of title length.
        Column(
            Modifier.padding(top = 8.dp)
                .fillMaxWidth()
                .height(80.dp),
        ) {
            // weight(1f, false) lets the title take the leftover height and shrink below three
            // lines when needed without forcing Metadata out, while Ellipsis marks any cut text.
            Text(
                text = video.title,
                color = CtTheme.colors.onBg,
                style = if (isTablet) CtTheme.typography.body18semibold else CtTheme.typography.header16,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.fillMaxWidth()
                    .weight(1f, false)
                    .semantics { this.hideFromAccessibility() },
            )

            // The section is the first section's name. The date prefers updatedAt and falls back
            // to publishDate; it is null only when neither exists.
            Metadata(
                model = MetadataVo(
                    section = video.sections?.firstOrNull()?.name,
                    dateUpdated = video.publication?.updatedAt?.let { it.getFormattedUpdatedString() }
                        ?: video.publication?.publishDate?.let { it.getFormattedUpdatedString() },
                ),
                Modifier.padding(top = 4.dp),
            )
        }
    }
}

/**
 * VIDEO is the only type that checks isLive: LIVE always yields LiveProgram and PODCAST always
 * Podcast. Video and Podcast get the formatted duration wrapped in StringModel.String, or null
 * when there is none.
 */
private fun VideoDefinition.getVideoControlsVo(videoControlsType: VideoControlsType): VideoControlsVo {
    return when (videoControlsType) {
        VideoControlsType.LIVE -> VideoControlsVo.LiveProgram()
        VideoControlsType.VIDEO -> {
            if (isLive) {
                VideoControlsVo.Live()
            } else {
                VideoControlsVo.Video(
                    duration = durationFormatted?.let { StringModel.String(it) },
                )
            }
        }
        VideoControlsType.PODCAST ->
            VideoControlsVo.Podcast(
                duration = durationFormatted?.let { StringModel.String(it) },
            )
    }
}

/**
 * Ignores the fling velocity for targeting and instead snaps to the first visible item or the one
 * after it, depending on how much of the first item is scrolled out of view.
 */
fun CustomStartSnapFlingBehavior(
    listState: LazyListState,
    scope: CoroutineScope,
): FlingBehavior {
    return object : FlingBehavior {
        override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
            // These are the items laid out at the moment the fling starts, ordered by index.
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            // With nothing laid out there is no item to snap to, so the fling does nothing.
            if (visibleItems.isEmpty()) {
                return initialVelocity
            }

            val firstVisibleItem =
                visibleItems.firstOrNull() ?: return initialVelocity

            // Calculate if the first item is at least 50% visible
            val isMostlyVisible = abs(firstVisibleItem.offset).toFloat() / firstVisibleItem.size < 0.5f

            // Example with an item size of 260: an offset of -100 gives 100 / 260 ≈ 0.38, below
            // 0.5, so the first visible index is kept. An offset of -150 gives about 0.58, so the
            // next index is the target.
            val targetIndex = if (isMostlyVisible) {
                // Snap to the first item if it is at least 50% visible
                firstVisibleItem.index
            } else {
                // Otherwise snap to the second item
                firstVisibleItem.index + 1
            }

            // Launch a coroutine to animate scrolling to the target item
            scope.launch {
                // animateScrollToItem suspends until the scroll finishes. Launching it in the
                // external scope lets performFling return right away while the snap animation
                // continues.
                listState.animateScrollToItem(targetIndex)
            }

            // The velocity is returned unchanged
            return initialVelocity
        }
    }
}
