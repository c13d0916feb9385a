/*
 * Renders the program records screen inside a pull-to-refresh container whose refresh gesture
 * calls the view model's refreshData. An empty data list shows a centered icon and message;
 * otherwise each component becomes a program card in a lazy column. Play taps go to the view model
 * as a VOD video id, and detail taps navigate through a navigator built from the nav controller
 * and the current context. The refreshing flag comes from the caller.
 */
package eu.inmite.prj.ct.ct4.android.features.media.presentation.view.records

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.media.presentation.viewmodel.ProgramRecordsViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getHorizontalContentPaddingTvSection
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramCard
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Shows the record list or its empty state; isContentRefreshing defaults to false, so the
 * indicator stays hidden unless the caller passes the current refresh state.
 */
@Composable
fun ProgramRecordsScreenContent(
    data: List<ProgramComponent>,
    viewModel: ProgramRecordsViewModel,
    standardNavController: StandardNavController,
    modifier: Modifier = Modifier,
    isContentRefreshing: Boolean = false,
) {
    val windowSize = CtTheme.windowSize
    // The navigator is rebuilt on each recomposition from the nav controller and the current
    // context.
    val navigator = standardNavController.asNavigator(LocalContext.current)
    PullToRefreshBoxWithIndicator(
        modifier = modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg),
        isRefreshing = isContentRefreshing,
        onRefresh = viewModel::refreshData
    ) {
        if (data.isEmpty()) {
            // The empty state scrolls vertically so the pull-to-refresh gesture still has
            // scrollable content to drag when there is no list.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 40.dp)
            ) {
                EmptyView(Modifier.align(Alignment.Center))
            }
            // Leaves the content lambda early so the list below is not composed for an empty data
            // set.
            return@PullToRefreshBoxWithIndicator
        }

        LazyColumn(
            contentPadding = PaddingValues(
                start = getHorizontalContentPaddingTvSection(CtTheme.windowSize),
                top = 4.dp,
                end = getHorizontalContentPaddingTvSection(CtTheme.windowSize),
                bottom = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items are addressed by index into data, so the card count always equals data.size.
            items(data.size) {
                val component = data[it]
                // A play tap does nothing when the component has no idec. Medium and Expanded
                // window sizes get the wide card layout, and Compact gets the narrow one.
                ProgramCard(
                    programComponent = component,
                    showImage = false,
                    onPlayLiveClick = {
                        component.idec?.let { idec ->
                            viewModel.onVideoClick(
                                videoId = VideoId.VodMediaExternalVideoId(
                                    id = idec,
                                    title = component.title
                                )
                            )
                        }
                    },
                    hasReminder = false,
                    showProgressBar = true,
                    videoControls = VideoControlsVo.Video(
                        component.broadcastTime.getDurationFormatted()?.let {
                            // When getDurationFormatted returns null, the video controls get a
                            // null label instead of a duration string.
                            StringModel.String(it)
                        }),
                    showInfoBox = false,
                    isWideLayout = windowSize == WindowSize.Expanded || windowSize == WindowSize.Medium,
                    onShowDetailClick = { navigator.navigateToPlannedProgramDetail(component.id) }
                )
            }
        }
    }
}

@Composable
private fun EmptyView(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon has no content description, so accessibility services read only the message
        // below it.
        Icon(
            painter = painterResource(R.drawable.ic_play_restricted),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = CtTheme.colors.onBgDisabled
        )
        Text(
            text = stringResource(R.string.program_records_empty_state_text),
            style = CtTheme.typography.body16regular,
            color = CtTheme.colors.onBgSecondary,
            textAlign = TextAlign.Center
        )
    }
}
