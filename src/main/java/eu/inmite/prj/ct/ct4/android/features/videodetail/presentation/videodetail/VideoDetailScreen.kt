/*
 * Renders the detail screen for one video: a top bar whose share action appears only once the
 * detail has loaded, and a pull-to-refresh body that shows loading, content or error views
 * depending on the video detail state. VideoDetailScreen collects the view model's screen state
 * and passes a loaded VideoDefinition to ScreenContent, together with the view model and a
 * navigator built from the NavController. User actions flow back out from there. Refresh and retry
 * call the view model, preview clicks go to its video and audio handlers, and section or tag
 * clicks go to the navigator.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreview
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreviewType
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailSections
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailTitleAndDescription
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.Ct4CommonTopAppBar
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorFullScreenMessageWithTryAgain
import eu.inmite.prj.ct.ct4.android.ui.CommonErrorHandlingComponent
import eu.inmite.prj.ct.ct4.android.ui.CommonLoadingFullScreen
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The view model and AppStateManager default to Koin-resolved instances, so callers normally pass
 * only the NavController.
 */
@Composable
fun VideoDetailScreen(
    standardNavController: NavController,
    model: VideoDetailViewModel = koinViewModel(),
    manager: AppStateManager = koinInject(),
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new screen state
    // recomposes the screen.
    val state by model.screenStateStream.collectAsStateWithLifecycle()
    val appState by manager.appStateStream.collectAsStateWithLifecycle()
    appState.remindersList
    val context = LocalContext.current

    // This navigator is built from the NavController and context and is handed to ScreenContent,
    // which uses it for section and tag navigation.
    val standardNavigator = standardNavController.asNavigator(context)

    Scaffold(topBar = {
        Ct4CommonTopAppBar(current = "",
            actions = {
                AnimatedVisibility(
                    visible = state.videoDetail is State.Loaded,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The visibility check only tests for Loaded, but this null check means a
                    // Loaded state with null data shows no share icon.
                    state.videoDetail.data?.let { video ->
                        ToolbarIcon(
                            resId = R.drawable.ic_share,
                            contentDescription = stringResource(R.string.general_share),
                            onClick = {
                                video.getShareUrl(context)?.let {
                                    // This intent is built only when getShareUrl returns non-null.
                                    // It sends the URL as plain text through ACTION_SEND.
                                    val sendIntent = Intent().apply {
                                        action = Intent.ACTION_SEND
                                        putExtra(Intent.EXTRA_TEXT, video.getShareUrl(context))
                                        type = "text/plain"
                                    }
                                    // A null chooser title gives the system chooser, so the user
                                    // picks a target app on every share.
                                    val shareIntent = Intent.createChooser(sendIntent, null)
                                    context.startActivity(shareIntent)
                                }
                            },
                            modifier = Modifier
                        )

                    }
                }
            },
            hideLogo = true,
            standardNavController = standardNavController
        )
    }) { paddingValues ->

        ComponentSupportViews(
            model = model as BaseComponentViewModel<ComponentScreenState>,
            state = state,
            bottomPadding = paddingValues.calculateBottomPadding()
        )

        // The Scaffold's top and bottom padding keep the refreshable body clear of the top bar,
        // and a pull calls forceRefresh.
        PullToRefreshBoxWithIndicator(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                ),
            isRefreshing = state.isRefreshing,
            onRefresh = model::forceRefresh
        ) {
            // Each state maps to one view. Loading shows a full-screen spinner. Loaded with null
            // data falls back to a try-again message that calls fetchData. Error retries through
            // fetchData and logs analytics through logEvent. Any other state renders nothing.
            when (val videoDetail = state.videoDetail) {
                is State.Loading -> CommonLoadingFullScreen()
                is State.Loaded -> {
                    videoDetail.data?.let { ScreenContent(it, model, standardNavigator) }
                        ?: CommonErrorFullScreenMessageWithTryAgain(modifier = Modifier.fillMaxSize()) { model.fetchData() }
                }

                is State.Error -> CommonErrorHandlingComponent(
                    modifier = Modifier.fillMaxSize(),
                    error = videoDetail.error, onTryAgainClick = { model.fetchData() },
                    logAnalyticsEvent = { model.logEvent(it) }
                )

                else -> {}
            }
        }

    }
}

/**
 * Lays out the loaded video as one vertically scrolling column: the preview first, then the title
 * and description, then the sections and tags.
 */
@Composable
fun ScreenContent(videoDetail: VideoDefinition, viewModel: VideoDetailViewModel, standardNavigator: StandardNavigator) {

    val context = LocalContext.current
    // Because remember has no keys, the same cast manager is kept across recompositions and is
    // created again only when ScreenContent leaves and re-enters the composition.
    val manager = remember {
        context.rememberCastManager(PlayerConfig.CastConfig(false))
    }

    // The result is true when either list is non-null and non-empty. For example, null sections
    // with tags = [x] gives true, while two empty lists give false and the sections row is
    // skipped.
    val hasTags = (videoDetail.sections?.isNotEmpty() == true) || (videoDetail.tags?.isNotEmpty() == true)

    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(CtTheme.colors.bg)
            .then(
                if (CtTheme.windowSize == WindowSize.Expanded) {
                    // On an Expanded window the tablet padding wraps the whole column, preview
                    // included. Other sizes keep Modifier unchanged, so the preview spans the full
                    // width.
                    Modifier.padding(
                        horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE,
                        vertical = 0.dp
                    )
                } else {
                    Modifier
                }
            )
    ) {
        // Both click handlers pass the whole VideoDefinition to the view model. The 16:9 image URL
        // may be null when the video has no image.
        VideoDetailPreview(
            modifier = Modifier.fillMaxWidth(),
            videoPreviewType = VideoDetailPreviewType.VOD,
            onVideoClick = { viewModel.onVideoClick(videoDetail) },
            onAudioClick = { viewModel.onPlayAudioOnlyClick(videoDetail) },
            imageUrl = videoDetail.image?.prefferedSrc_16_9,
            videoDuration = videoDetail.durationFormatted
        )
        // The standard horizontal padding for the window size applies only to the text and
        // sections, and it adds to the tablet padding on Expanded windows.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = getStandardHorizontalPadding(CtTheme.windowSize), vertical = 0.dp),
        ) {

            // The badge uses the first section's name, which is null when sections is null or
            // empty.
            VideoDetailTitleAndDescription(
                modifier = Modifier.fillMaxWidth(),
                sectionBadgeLabel = videoDetail.sections?.firstOrNull()?.name,
                videoTitle = videoDetail.title,
                videoDescription = videoDetail.description,
            )

            // The sections and tags row is added only when hasTags is true, so an empty row is
            // never laid out.
            if (hasTags) {
                VideoDetailSections(
                    modifier = Modifier.fillMaxWidth(),
                    sections = videoDetail.sections,
                    tags = videoDetail.tags,
                    onSectionClick = { standardNavigator.onSectionNavigate(it) },
                    onTagClick = { standardNavigator.onTagNavigate(it) }
                )
            }
        }

    }
}
