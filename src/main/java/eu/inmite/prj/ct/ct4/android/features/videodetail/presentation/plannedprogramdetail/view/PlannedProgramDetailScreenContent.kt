/*
 * Draws the detail screen of a scheduled program as a single LazyColumn. The list holds a playback
 * preview with channel info, then the title, description and section/tag chips, then optional
 * strips of related programs, videos and articles that appear only when their lists are non-empty.
 * The preview's click handlers branch on the program's state. A live program is played by channel
 * name, either on a connected cast session or through the app state manager. A past program is
 * opened by its idec through the view model, and a future one does nothing. The view model does
 * analytics, reminders, cast playlists and video clicks, StandardNavigator does every navigation,
 * and one window-size-based padding value is reused by each section.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import cz.alvivel.ivysilani.player.domain.PlaybackType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.PlannedProgramDetailData
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreview
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreviewType
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailSections
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailTitleAndDescription
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.PlannedProgramDetailViewModel
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view.articlesList
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AudioOnlyClickEventParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.GeneralCustomEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayLiveVideoClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.PlayVideoFromStartClickParams
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SectionViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.rememberCastManager
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.VideoStripViewComponent
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

/**
 * Takes ready-to-render data; nothing is loaded here. The reminders list defaults to empty and is
 * only handed on to the related-programs strip, which gets it to show reminder state on its items.
 */
@Composable
fun PlannedProgramDetailScreenContent(
    data: PlannedProgramDetailData,
    viewModel: PlannedProgramDetailViewModel,
    standardNavigator: StandardNavigator,
    appStateManager: AppStateManager,
    reminders: List<Reminder> = emptyList(),
) {
    val context = LocalContext.current
    val plannedProgram = data.plannedProgram
    // remember keeps one cast manager for the life of this composition, so every click handler
    // below checks isSessionConnected on the same instance rather than a fresh one made on each
    // recomposition.
    val castManager =
        remember {
            rememberCastManager(
                context = context,
                castConfig = PlayerConfig.CastConfig(false),
            )
        }

    // isTablet is only read by the articles list at the bottom, while the paddings come from the
    // theme's window size, so the two can differ on the same device.
    val isTablet = context.isTablet()
    val windowSize: WindowSize = CtTheme.windowSize
    val standardHorizontalPadding = windowSize.getStandardHorizontalPadding()

    // With the constant key Unit the block runs once when the screen enters composition and is not
    // rerun on recomposition, so the section view event is logged once per visit. The content id
    // is the program id as a string, or null when the program has no id.
    LaunchedEffect(key1 = Unit) {
        viewModel.logViewEvent(
            event =
                SectionViewEvent(
                    pageMetadata =
                        PageMetadata(
                            title = data.plannedProgram.title,
                            type = "Listing",
                            content =
                                PageMetadata.Content(
                                    data.plannedProgram.id?.toString(),
                                    data.plannedProgram.title,
                                    "show",
                                ),
                        ),
                    interaction = false,
                ),
        )
    }

    // The when covers all three window sizes and yields symmetric horizontal padding. Compact uses
    // zero, so the preview goes edge to edge on phones, while Medium and Expanded inset every
    // section by the listed dimension.
    val paddingValues =
        when (windowSize) {
            WindowSize.Compact -> PaddingValues(horizontal = 0.dp)
            WindowSize.Medium -> PaddingValues(horizontal = UiDimens.STANDARD_HORIZONTAL_PADDING_EXPANDED)
            WindowSize.Expanded ->
                PaddingValues(
                    horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE,
                )
        }

    LazyColumn(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(CtTheme.colors.bg),
    ) {
        // 1. Video Player Area (Preview)
        item {
            // The preview and channel info share one list item, so they scroll as a unit and are
            // composed together.
            VideoDetailPreview(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth(),
                onPlayFromStartClick = {
                    plannedProgram.channel?.name?.let { name: String ->
                        viewModel.logEvent(
                            GeneralCustomEvent(params = PlayVideoFromStartClickParams()),
                        )
                        // Play-from-start needs a channel name; without one the click does nothing
                        // and logs nothing. With one, it plays the channel's timeshift stream from
                        // the program's timeshiftStartTime position.
                        appStateManager.tryToPlayVideo(
                            videoId = VideoId.TimeshiftStreamId(name),
                            videoPositionMs = plannedProgram.timeshiftStartTime,
                        )
                    }
                },
                onPlayClick = {
                    if (plannedProgram.isLive) {
                        // The live branch is keyed by channel name, not by program id. A live
                        // program whose channel or name is null ignores the click, and the
                        // analytics event is logged only after the name is known.
                        plannedProgram.channel?.name?.let { name: String ->
                            viewModel.logEvent(
                                GeneralCustomEvent(params = PlayLiveVideoClickParams()),
                            )
                            // When a cast session is connected, playback goes to the cast device
                            // by having the view model fetch a playlist for it. Otherwise the
                            // video plays locally through the app state manager.
                            if (castManager.isSessionConnected()) {
                                viewModel.downloadPlaylistForChromecast(
                                    playbackType = PlaybackType.VIDEO,
                                    id = VideoId.LiveVideoId(name),
                                    castManager = castManager,
                                )
                            } else {
                                appStateManager.tryToPlayVideo(
                                    videoId = VideoId.LiveVideoId(name),
                                )
                            }
                        }
                    } else {
                        // For a non-live program, a future one ignores the click. A past one needs
                        // an idec, which becomes a VOD id together with the title; if idec is
                        // null, nothing happens.
                        if (plannedProgram.isInFuture.not()) {
                            plannedProgram.idec?.let { idec ->
                                viewModel.onVideoClick(
                                    videoId =
                                        VideoId.VodMediaExternalVideoId(
                                            idec,
                                            plannedProgram.title,
                                        ),
                                )
                            }
                        }
                    }
                },
                onAudioOnlyClick = {
                    if (plannedProgram.isLive) {
                        // Audio-only follows the same shape as the play click: live programs need
                        // a channel name and log their own event, and non-live programs need a
                        // past broadcast and an idec.
                        plannedProgram.channel?.name?.let { name: String ->
                            viewModel.logEvent(
                                GeneralCustomEvent(params = AudioOnlyClickEventParams()),
                            )
                            // With a connected cast session, the audio-only click sends the same
                            // cast playlist request as the play click, so the local audio-only
                            // path below is used only without a cast session.
                            if (castManager.isSessionConnected()) {
                                viewModel.downloadPlaylistForChromecast(
                                    playbackType = PlaybackType.VIDEO,
                                    id = VideoId.LiveVideoId(name),
                                    castManager = castManager,
                                )
                            } else {
                                // Plays the live channel locally in audio-only mode.
                                appStateManager.playAudioOnly(
                                    videoId = VideoId.LiveVideoId(name),
                                )
                            }
                        }
                    } else {
                        // For a recorded program, audio-only playback is left to the view model,
                        // which gets the same VOD id that the play click builds.
                        if (plannedProgram.isInFuture.not()) {
                            plannedProgram.idec?.let { idec ->
                                viewModel.onPlayAudioOnlyClick(
                                    videoId =
                                        VideoId.VodMediaExternalVideoId(
                                            idec,
                                            plannedProgram.title,
                                        ),
                                )
                            }
                        }
                    }
                },
                type =
                    when {
                        // isLive is tested first, so a program flagged both live and in the future
                        // is shown as LIVE; FUTURE applies only to non-live programs.
                        plannedProgram.isLive -> VideoDetailPreviewType.LIVE
                        plannedProgram.isInFuture -> VideoDetailPreviewType.FUTURE
                        else -> VideoDetailPreviewType.VOD
                    },
                previewImageSrc = plannedProgram.previewImage?.prefferedSrc_16_9.orEmpty(),
                startTime = plannedProgram.broadcastTime.start.toLong(),
                isPlayableNow = plannedProgram.playability?.isPlayable == true,
                overlayText =
                    if (plannedProgram.playability?.isPlayable == true) {
                        // No overlay text is shown when the playability marks the program as
                        // playable now. A missing playability counts as not playable.
                        null
                    } else {
                        // The overlay message is picked from the playability status. A null
                        // playability gives a null status, which falls to the generic
                        // "unavailable" text.
                        StringModel.Resource(
                            when (plannedProgram.playability?.status) {
                                // Both short-term statuses, a missing video or embargoed parts,
                                // share the "preparing video" text. For example, a status of
                                // MISSING_VIDEO_SHORT shows that text, not the unavailable one.
                                VideoPlayability.Status.MISSING_VIDEO_SHORT,
                                VideoPlayability.Status.EMBARGO_PARTS_ONLY_SHORT,
                                -> R.string.video_general_preparing_video

                                // A missing licence gets its own text; any other status, including
                                // null, shows the generic unavailable message.
                                VideoPlayability.Status.MISSING_LICENCE_NOW -> R.string.video_general_no_licence
                                else -> R.string.video_general_video_unavailable
                            },
                        )
                    },
            )

            // Channel info sits under the preview with the same window padding but without the
            // standard inner padding used by the text column below.
            ChannelInfo(
                plannedProgram,
                modifier = Modifier.padding(paddingValues),
            )
        }

        item {
            // Two horizontal paddings stack here: the window-size padding and then the standard
            // content padding. On Compact the first is zero, so only the standard padding applies.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                        .padding(horizontal = standardHorizontalPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The info box is drawn only when the program has one, and it is pushed 16dp below
                // the channel info.
                plannedProgram.infoBox?.let { infoBoxModel ->
                    ProgramInfoBox(
                        infoBox = infoBoxModel,
                        modifier = Modifier.padding(top = 16.dp),
                    )
                }

                VideoDetailTitleAndDescription(
                    sportName = plannedProgram.mainSection?.name,
                    title = plannedProgram.title,
                    description = plannedProgram.description,
                    modifier = Modifier.fillMaxWidth(),
                )

                // The chips block is shown when either list has an entry. For example, null
                // sections with one tag still show it, and null or empty lists on both sides hide
                // it.
                val hasSections =
                    plannedProgram.sections.isNullOrEmpty().not() ||
                        plannedProgram.tags.isNullOrEmpty().not()
                if (hasSections) {
                    VideoDetailSections(
                        sections = plannedProgram.sections,
                        tags = plannedProgram.tags,
                        onSectionClick = { section: Section ->
                            standardNavigator.onSectionNavigate(section)
                        },
                        onTagClick = { tag: Tag -> standardNavigator.onTagNavigate(tag) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }

        // --- Section 3: Related Planned Programs ---
        if (data.relatedPrograms.isNotEmpty()) {
            // The strip's title string is resolved here through stringResource, which is why the
            // component is built inside the item rather than outside the LazyColumn.
            item {
                val programs: List<ProgramComponent> = data.relatedPrograms
                // The strip model is built locally from the related programs. MANUAL mode with the
                // ALL filter shows the list as given, and count is set to the list size so all
                // items are counted.
                val homeChannelVideosComponent =
                    ProgramStripComponent(
                        title = stringResource(R.string.planned_program_detail_related_programs_title),
                        count = programs.size,
                        programItems = programs,
                        mode = ProgramStripComponent.ProgramStripMode.MANUAL,
                        filter = ProgramStripComponent.ProgramStripFilter.ALL,
                    )

                // Only start padding is applied, so the strip has no end inset.
                // LayoutDirection.Ltr is fixed, which makes the value the left padding; it equals
                // the right one because paddingValues is symmetric.
                ProgramStripViewComponent(
                    programStrip = homeChannelVideosComponent,
                    header =
                        ListHeaderVo(
                            title =
                                StringModel.Resource(
                                    R.string.planned_program_detail_related_programs_title,
                                ),
                            variant = ListHeaderVo.Variant.L,
                        ),
                    onShowDetailClick = {
                        standardNavigator.navigateToPlannedProgramDetail(
                            programId = it.id,
                        )
                    },
                    onSetReminderClick = { programComponent ->
                        viewModel.onSetProgramReminderClick(
                            programComponent = programComponent,
                            context = context,
                        )
                    },
                    modifier =
                        Modifier
                            .padding(
                                start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                            ).fillMaxWidth(),
                    reminders = reminders,
                )
            }
        }

        // --- Section 4: Related Videos ---
        if (data.relatedVideos.isNotEmpty()) {
            item {
                // The first section's name fills the title's format argument. With no sections it
                // becomes an empty string, so the title still formats.
                val sectionName: String = plannedProgram.sections?.firstOrNull()?.name.orEmpty()
                val videos: List<VideoDefinition> = data.relatedVideos
                // The video strip model uses AUTOMATIC mode with no programme ids and with
                // videoAmount equal to the list size. Its sectionId comes from the first section
                // and is null when there is none, and the header click passes this whole model to
                // video-grid navigation.
                val homeChannelVideosComponent =
                    VideoStripComponent(
                        title =
                            stringResource(
                                R.string.planned_program_detail_related_videos_title,
                                sectionName,
                            ),
                        mode = VideoStripComponent.VideoStripMode.AUTOMATIC,
                        programmeIds = null,
                        videoAmount = videos.size,
                        videoList = videos,
                        sectionId = plannedProgram.sections?.firstOrNull()?.id,
                    )

                // Video clicks, audio-only clicks and the two analytics callbacks go straight to
                // view model methods. mainListIndex is fixed at 0 for the analytics callbacks.
                VideoStripViewComponent(
                    videoStripComponent = homeChannelVideosComponent,
                    header =
                        ListHeaderVo(
                            title =
                                StringModel.Resource(
                                    R.string.planned_program_detail_related_videos_title,
                                    args = listOf(sectionName),
                                ),
                            endIcon =
                                IconVo(
                                    resId = R.drawable.ic_chevron_right,
                                    tint = CtTheme.colors.accent,
                                ),
                            variant = ListHeaderVo.Variant.L,
                        ),
                    onVideoClick = viewModel::onVideoClick,
                    onHeaderClick = { onVideoGridNavigate: VideoStripComponent ->
                        standardNavigator.onVideoGridNavigate(onVideoGridNavigate)
                    },
                    mainListIndex = 0,
                    analyticsOnItemViewed = viewModel::analyticsOnItemViewed,
                    analyticsOnItemClick = viewModel::analyticsOnItemClick,
                    modifier =
                        Modifier
                            .padding(
                                start = paddingValues.calculateStartPadding(LayoutDirection.Ltr),
                            ).fillMaxWidth(),
                    onPlayAudioClick = viewModel::onPlayAudioOnlyClick,
                )
            }
        }

        // --- Section 5: Related Articles ---
        if (data.relatedArticles.isNotEmpty()) {
            // The articles header is its own item, and the article rows are added after it by
            // articlesList. Both exist only when related articles are non-empty.
            item {

                // This is the same first-section name as the videos strip, so both titles use the
                // same argument.
                val sectionName: String = plannedProgram.sections?.firstOrNull()?.name.orEmpty()
                // The header click opens the first section, passing null when the program has no
                // sections.
                ListHeader(
                    model =
                        ListHeaderVo(
                            title =
                                StringModel.Resource(
                                    R.string.planned_program_detail_related_articles_title,
                                    args = listOf(sectionName),
                                ),
                            endIcon =
                                IconVo(
                                    resId = R.drawable.ic_chevron_right,
                                    tint = CtTheme.colors.accent,
                                ),
                            variant = ListHeaderVo.Variant.L,
                        ),
                    modifier =
                        Modifier
                            .padding(
                                paddingValues,
                            ),
                    onClick = {
                        standardNavigator.onSectionNavigate(
                            plannedProgram.sections?.firstOrNull(),
                        )
                    },
                )
            }

            // articlesList is called directly in the LazyColumn scope, so it adds its own items
            // after the header rather than nesting inside it. Its horizontal padding is the window
            // start padding plus the standard padding, which lines the rows up with the text
            // column. For example, on Compact that is 0 plus the standard padding.
            articlesList(
                data = data.relatedArticles,
                onArticleClick = { standardNavigator.onArticleNavigate(it) },
                isTablet = isTablet,
                horizontalPadding =
                    paddingValues.calculateStartPadding(LayoutDirection.Ltr) + standardHorizontalPadding,
            )
        }
    }
}
