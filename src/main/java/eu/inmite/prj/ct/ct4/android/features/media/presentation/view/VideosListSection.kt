/*
 * Adds one row per item of a paged video list to a lazy list, drawing a shimmer placeholder
 * wherever the item at that index is still null. Each loaded VideoDefinition is mapped to a
 * VideoListItemVo, and clicks are passed back to the caller as the video itself or its CMS id.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItemShimmer
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItemVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil

internal fun LazyListScope.mediaVideosListSection(
    videos: LazyPagingItems<VideoDefinition>,
    onPlayerClick: (video: VideoDefinition) -> Unit,
    onCardClick: (id: String) -> Unit,
) {
    // Keys come from each video id, so ids must be unique across all loaded pages, because Compose
    // rejects duplicate keys.
    items(
        count = videos.itemCount,
        key = videos.itemKey { it.id }
    ) { index ->
        val video = videos[index]
        video?.let {
            // Despite the name, this holds the formatted date text, or null when
            // expirationEpochWithinThreeDays returns null, in which case no availability date is
            // shown.
            val isTimerNeeded = video
                .expirationEpochWithinThreeDays()?.let { video.epochSecondsToCzechDateTime(it) }
            VideoListItem(
                model = VideoListItemVo(
                    title = StringModel.String(video.title),
                    label = video.sections?.firstOrNull()?.name?.let { StringModel.String(it) } ?: StringModel.Empty,
                    note = video.publication?.updatedAt?.let { StringModel.String(DateTimeUtil.getDateFromEpochSeconds(it)) },
                    videoControls = if (video.isLive) VideoControlsVo.Live(CtRoundIconButtonStyle.X_SMALL_24)
                    else VideoControlsVo.Video(
                        video.durationFormatted?.let { StringModel.String(it) },
                        CtRoundIconButtonStyle.X_SMALL_24
                    ),
                    image = video.image,
                    isPlayableNow = video.isPlayableNow(),
                    availableToFormatted = isTimerNeeded
                ),
                onPlayerClick = { onPlayerClick(video) },
                // Without a CMS id the card falls back to opening the player
                onCardClick = video.cmsId?.let { cmsId -> { onCardClick(cmsId) } } ?: { onPlayerClick(video) },
            )
        } ?: run {
            VideoListItemShimmer()
        }

        // The 24 dp gap follows every row, including shimmers and the last row.
        Spacer(Modifier.height(24.dp))
    }
}
