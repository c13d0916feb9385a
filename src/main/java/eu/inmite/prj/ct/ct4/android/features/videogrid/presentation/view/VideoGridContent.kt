/*
 * Renders video cards in a fixed-column grid in two ways. The paged variant collects a Paging flow
 * and adds loading and retry rows. The manual variant takes a plain list. Both take their column
 * count from the window size, use the same spacing, and hand every card to GridItem. GridItem
 * picks a podcast card or a video card and builds the card's view object from a VideoDefinition.
 * Play and audio clicks go to VideoGridViewModel; a detail click opens the detail screen through
 * StandardNavigator when the video has a cmsId and otherwise plays the video.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalPaddingVideoGrid
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PodcastGridItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoGridItem
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoListItemVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtRoundIconButtonStyle
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.DateTimeUtil
import kotlinx.coroutines.flow.Flow

/**
 * Paged grid: the Paging load state decides whether it shows a full-screen spinner, the grid
 * alone, or the grid with a footer row.
 */
@Composable
fun VideoGridLazyContent(
    pagingVideos: Flow<PagingData<VideoDefinition>>?,
    viewModel: VideoGridViewModel,
    showAsPodcast: Boolean,
    standardNavigator: StandardNavigator
) {
    // Compact windows give 2 columns, Medium 4, and any other size 6; the loading and retry
    // footers span this count.
    val columnCount = rememberVideoGridColumns()
    // The paged grid uses the video-grid padding, while the manual grid uses the standard
    // horizontal padding.
    val pagerHorizontalPadding = getHorizontalPaddingVideoGrid(CtTheme.windowSize)

    // A null flow renders nothing, because the composable returns before any grid is built.
    val items = pagingVideos?.collectAsLazyPagingItems() ?: return
    // Only the initial refresh swaps the whole grid for a centered spinner. On a refresh error the
    // grid is still drawn with whatever items exist, possibly none, and no retry row is added for
    // it.
    if (items.loadState.refresh is LoadState.Loading) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg),
        contentPadding = PaddingValues(
            start = pagerHorizontalPadding, top = 8.dp,
            end = pagerHorizontalPadding, bottom = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keys come from the video id, so a cell keeps its state when pages shift. Lazy grids
        // reject duplicate keys, so ids must be unique across all loaded pages.
        items(count = items.itemCount, key = items.itemKey { it.id }) { index ->
            val video = items[index] ?: return@items
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                GridItem(
                    modifier = Modifier.fillMaxWidth(),
                    video = video,
                    onVideoClick = { viewModel.onVideoClick(it) },
                    onPlayAudioClick = { viewModel.onPlayAudioOnlyClick(it) },
                    onDetailClick = {
                        val cmsId = it.cmsId
                        if (cmsId != null) {
                            // Videos with a cmsId open their detail screen.
                            standardNavigator.navigateToVideoDetail(cmsId)
                        } else {
                            // Without a cmsId there is no detail target, so a card tap falls back
                            // to the same action as the play button.
                            viewModel.onVideoClick(it)
                        }
                    },
                    showAsPodcast = showAsPodcast
                )
            }
        }
        // Only the append state adds a footer. While loading it shows a spinner, on error a retry
        // button, and when not loading nothing.
        when (items.loadState.append) {
            is LoadState.Loading -> {
                // Spanning columnCount makes the footer fill a full row instead of one cell.
                item(span = { GridItemSpan(columnCount) }) {
                    CircularProgressIndicator()
                }
            }
            is LoadState.Error -> {
                item(span = { GridItemSpan(columnCount) }) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 20.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // retry() asks the paging source to try the failed load again.
                        TextButton(onClick = { items.retry() }) {
                            Text(text = "Zkusit znovu")
                        }
                    }
                }
            }
            is LoadState.NotLoading -> {}
        }
    }
}

/**
 * Non-paged grid for an already loaded list, with the same card wiring as the paged grid but no
 * loading or error rows.
 */
@Composable
fun VideoGridManualContent(
    videos: List<VideoDefinition>?,
    viewModel: VideoGridViewModel,
    showAsPodcast: Boolean,
    standardNavigator: StandardNavigator
) {
    val columnCount = rememberVideoGridColumns()
    val pagerHorizontalPadding = getStandardHorizontalPadding(CtTheme.windowSize)
    // A null list is treated as empty and null entries are dropped, so every cell gets a non-null
    // video.
    val filteredVideos = videos.orEmpty().filterNotNull()

    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier.fillMaxSize().background(CtTheme.colors.bg),
        contentPadding = PaddingValues(
            start = pagerHorizontalPadding, top = 8.dp,
            end = pagerHorizontalPadding, bottom = 16.dp
        ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Keyed by id like the paged grid, so duplicate ids in the list break the grid.
        items(items = filteredVideos, key = { it.id }) { video ->
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                GridItem(
                    modifier = Modifier.fillMaxWidth(),
                    video = video,
                    onVideoClick = { viewModel.onVideoClick(it) },
                    onPlayAudioClick = { viewModel.onPlayAudioOnlyClick(it) },
                    onDetailClick = {
                        val cmsId = it.cmsId
                        if (cmsId != null) {
                            standardNavigator.navigateToVideoDetail(cmsId)
                        } else {
                            viewModel.onVideoClick(it)
                        }
                    },
                    showAsPodcast = showAsPodcast
                )
            }
        }
    }
}

@Composable
private fun rememberVideoGridColumns(): Int {
    // Nothing is cached here: the column count is read again from the current window size on every
    // composition.
    return when (CtTheme.windowSize) {
        WindowSize.Compact -> 2
        WindowSize.Medium -> 4
        else -> 6
    }
}

@Composable
internal fun GridItem(
    modifier: Modifier,
    video: VideoDefinition,
    onVideoClick: (VideoDefinition) -> Unit,
    onPlayAudioClick: (VideoDefinition) -> Unit,
    onDetailClick: (VideoDefinition) -> Unit,
    showAsPodcast: Boolean
) {
    // The podcast card gets separate play-video, play-audio and detail actions, while the video
    // card exposes only player and card clicks.
    if (showAsPodcast) {
        PodcastGridItem(
            video = video,
            modifier = modifier,
            onPlayVideoClick = { onVideoClick(video) },
            onPlayAudioClick = { onPlayAudioClick(video) },
            onDetailClick = { onDetailClick(video) }
        )
    } else {
        // The expiry label is set only when expirationEpochWithinThreeDays returns a value; that
        // epoch is then formatted, and otherwise availableToFormatted stays null.
        val expirationLabel = video.expirationEpochWithinThreeDays()
            ?.let { video.epochSecondsToCzechDateTime(it) }
        VideoGridItem(
            vo = VideoListItemVo(
                title = StringModel.String(video.title),
                label = video.sections?.firstOrNull()?.name?.let {
                    StringModel.String(it)
                } ?: StringModel.Empty,
                note = video.publication?.updatedAt?.let {
                    // The note shows the date from the publication's updatedAt and is null when
                    // either the publication or its updatedAt is missing.
                    StringModel.String(DateTimeUtil.getDateFromEpochSeconds(it))
                },
                videoControls = if (video.isLive) {
                    // Live videos get live controls with no duration; other videos show
                    // durationFormatted when it is present.
                    VideoControlsVo.Live(buttonStyle = CtRoundIconButtonStyle.X_SMALL_24)
                } else {
                    VideoControlsVo.Video(
                        duration = video.durationFormatted?.let { StringModel.String(it) },
                        buttonStyle = CtRoundIconButtonStyle.X_SMALL_24,
                    )
                },
                image = video.image,
                isPlayableNow = video.isPlayableNow(),
                availableToFormatted = expirationLabel
            ),
            modifier = modifier,
            onPlayerClick = { onVideoClick(video) },
            onCardClick = { onDetailClick(video) }
        )
    }
}
