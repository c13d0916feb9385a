/*
 * Renders the media screen as a pull-to-refresh column: an animated notice shown when a refresh
 * failed, then one scrolling list holding an optional past-program-records strip, an optional
 * podcasts strip and a paged video section. Content comes from MediaScreenData. User actions go
 * either to MediaViewModel (refresh, playback, analytics) or to StandardNavigator (detail and list
 * screens). Paged videos are collected from screenData.videosFlow and laid out as a list on
 * compact windows or as a grid on medium and expanded ones, with the grid column count chosen by
 * orientation. Scroll position survives recreation through a saveable LazyListState.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.OldDataDisclaimer
import eu.inmite.prj.ct.ct4.android.features.media.presentation.model.MediaScreenData
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.MediaViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsType
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.VideoStripViewComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * The only state held here is the list scroll state. isContentRefreshing drives the pull indicator
 * and refreshFailed drives the notice; both default to false, so the caller must pass them for
 * either to appear.
 */
@Composable
fun MediaScreenContent(
    standardNavigator: StandardNavigator,
    viewModel: MediaViewModel,
    screenData: MediaScreenData,
    modifier: Modifier = Modifier,
    isContentRefreshing: Boolean = false,
    refreshFailed: Boolean = false,
) {
    // LazyListState.Saver keeps the first visible item and its offset across recreation such as
    // rotation, which also changes the grid column count below.
    val listState = rememberSaveable(saver = LazyListState.Saver) {
        LazyListState()
    }

    // Null when screenData has no videosFlow; in that case the whole video section further down is
    // skipped.
    val lazyPagingItems = screenData.videosFlow?.collectAsLazyPagingItems()
    // The window size selects list or grid layout for the videos and tells the program strip
    // whether it is on a tablet, meaning any size other than Compact.
    val windowSize = CtTheme.windowSize
    // Used only for the grid column count: 6 in landscape, 4 otherwise.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The pull gesture and the notice's try-again button both call viewModel.forceRefresh, so both
    // paths trigger the same reload.
    PullToRefreshBoxWithIndicator(
        isRefreshing = isContentRefreshing,
        onRefresh = viewModel::forceRefresh,
        modifier = modifier
            .fillMaxWidth()
            .background(CtTheme.colors.bg)
    ) {
        // animateContentSize smooths the height change when the notice slides in or out and pushes
        // the list down.
        Column(modifier = Modifier.animateContentSize()) {
            AnimatedVisibility(visible = refreshFailed) {
                // zIndex(1f) draws the notice above the list while it animates. The top padding
                // equals the status bar height converted to dp, so its content sits below the
                // status bar.
                OldDataDisclaimer(
                    modifier = Modifier
                        .zIndex(1f)
                        .fillMaxWidth()
                        .background(CtTheme.colors.surface)
                        .padding(top = LocalContext.current.statusBarHeight().toDp())
                        .padding(horizontal = 16.dp, vertical = 19.dp),
                    onTryAgainClick = { viewModel.forceRefresh() }
                )
            }

            LazyColumn(
                modifier = Modifier
                    .background(CtTheme.colors.bg)
                    .fillMaxSize(),
                state = listState,
            ) {
                // Each strip is added as a single list item, and only when its source list is
                // non-empty, so an empty section shows no header either.
                if (screenData.pastProgramRecords.isNotEmpty()) {
                    item {
                        ProgramStripViewComponent(
                            programStrip = ProgramStripComponent(
                                title = stringResource(R.string.media_screen_past_program_records),
                                count = screenData.pastProgramRecords.size,
                                programItems = screenData.pastProgramRecords,
                                mode = ProgramStripComponent.ProgramStripMode.MANUAL,
                                filter = ProgramStripComponent.ProgramStripFilter.ALL
                            ),
                            header = ListHeaderVo(
                                title = StringModel.Resource(R.string.media_screen_past_program_records),
                                endIcon = IconVo(
                                    resId = R.drawable.ic_chevron_right,
                                    tint = CtTheme.colors.accent
                                ),
                                variant = ListHeaderVo.Variant.L,
                            ),
                            onPlayLiveClick = { programComponent ->
                                programComponent.idec?.let {
                                    // A program record without an idec does nothing when play is
                                    // tapped; one with an idec plays as an external VOD video
                                    // carrying the program's title.
                                    viewModel.onVideoClick(
                                        VideoId.VodMediaExternalVideoId(
                                            id = it,
                                            title = programComponent.title,
                                        )
                                    )
                                }
                            },
                            onShowDetailClick = { standardNavigator.navigateToPlannedProgramDetail(it.id) },
                            onShowAllClick = { standardNavigator.navigateToProgramRecords() },
                            videoControlsType = VideoControlsType.VIDEO,
                            isTablet = windowSize != WindowSize.Compact
                        )
                    }
                }

                // A header tap opens the podcasts list. A card tap goes to onVideoClick, and the
                // audio button goes to onPlayAudioOnlyClick. Item view and click events are
                // forwarded to the view model's analytics handlers.
                if (screenData.podcasts.isNotEmpty()) {
                    item {
                        VideoStripViewComponent(
                            videoStripComponent = VideoStripComponent(
                                title = stringResource(R.string.media_screen_sport_podcasts),
                                videoList = screenData.podcasts,
                                mode = VideoStripComponent.VideoStripMode.SIDP,
                                videoAmount = screenData.podcasts.size,
                                programmeIds = null,
                            ),
                            header = ListHeaderVo(
                                title = StringModel.Resource(R.string.media_screen_sport_podcasts),
                                endIcon = IconVo(
                                    resId = R.drawable.ic_chevron_right,
                                    tint = CtTheme.colors.accent
                                ),
                                variant = ListHeaderVo.Variant.L,
                            ),
                            onVideoClick = { viewModel.onVideoClick(it) },
                            onHeaderClick = {
                                standardNavigator.navigateToPodcasts()
                            },
                            mainListIndex = 1,
                            analyticsOnItemViewed = viewModel::analyticsOnItemViewed,
                            analyticsOnItemClick = viewModel::analyticsOnItemClick,
                            onPlayAudioClick = { viewModel.onPlayAudioOnlyClick(it) },
                            videoControlsType = VideoControlsType.PODCAST
                        )
                    }
                }

                // Videos are shown while loading or once there is at least one item
                if (lazyPagingItems != null &&
                    (lazyPagingItems.loadState.refresh !is LoadState.NotLoading || lazyPagingItems.itemCount != 0)
                ) {
                    // Worked through the condition above: refresh NotLoading with 0 items hides
                    // the section; refresh Loading or Error with 0 items still shows it, because
                    // neither state is NotLoading. A null videosTitle leaves the videos without a
                    // header.
                    screenData.videosTitle?.let {
                        item {
                            ListHeader(
                                ListHeaderVo(
                                    title = it,
                                    variant = ListHeaderVo.Variant.L,
                                )
                            )
                        }
                    }

                    // The when covers the three WindowSize values Compact, Medium and Expanded,
                    // and the last two share the grid layout.
                    when (windowSize) {
                        WindowSize.Compact -> {
                            // Called inside the LazyColumn builder, so its rows become part of
                            // this same scrolling list. A player tap plays the video through the
                            // view model, and a card tap opens its detail screen.
                            mediaVideosListSection(
                                videos = lazyPagingItems,
                                onPlayerClick = viewModel::onVideoClick,
                                onCardClick = { standardNavigator.navigateToVideoDetail(it) },
                            )
                        }

                        WindowSize.Medium,
                        WindowSize.Expanded,
                        -> {
                            // The column count comes from orientation alone: for example, a Medium
                            // or Expanded window in portrait gets 4 cards per row, and the same
                            // window rotated to landscape gets 6. The card callback opens video
                            // detail by cms id.
                            mediaVideosGridSection(
                                videos = lazyPagingItems,
                                onPlayerClick = viewModel::onVideoClick,
                                onCardClick = { cmsId -> standardNavigator.navigateToVideoDetail(cmsId) },
                                columns = if (isLandscape) 6 else 4
                            )
                        }
                    }
                }
            }
        }
    }
}
