/*
 * Renders the detail screen of one video as a single lazy column: a preview with play and
 * audio-only actions, then the title and description with section and tag chips, then strips of
 * related programs, related videos and related articles. Each strip appears only when its list in
 * VideoDetailData is non-empty. Play, audio-only, reminder and analytics actions go to the view
 * model. Tag, section, program-detail, video-grid and article navigation goes through
 * StandardNavigator. A view event is logged once when the screen enters composition, and one
 * window-size-based horizontal inset is shared by every item so headers, text and strips line up.
 */
package eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.videodetail.domain.model.VideoDetailData
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreview
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailPreviewType
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailSections
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.components.VideoDetailTitleAndDescription
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.VideoDetailViewModel
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.VideoDetailViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getStandardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoPlayability
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.IconVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.ProgramStripViewComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.VideoStripViewComponent
import eu.inmite.prj.ct.ct4.android.ui.UiDimens
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Builds the screen from already loaded VideoDetailData; reminders are forwarded unchanged to the
 * related-program strip so it can mark programs that already have a reminder, and default to an
 * empty list when the caller has none.
 */
@Composable
internal fun VideoDetailScreenContent(
    videoDetail: VideoDetailData,
    viewModel: VideoDetailViewModel,
    standardNavigator: StandardNavigator,
    reminders: List<Reminder> = emptyList()
) {
    val video = videoDetail.video
    val context = LocalContext.current
    // Computed once per composition from the context and passed only to the article list, which is
    // the only part here that chooses its layout by device type.
    val isTablet = isTablet(context)

    // Keyed on Unit, so the event is sent once when this composable enters composition and not
    // again on recomposition, even if videoDetail later changes. Category joins the non-null
    // section ids with ";", e.g. ids "a" and "b" give "a;b", and stays null when the video has no
    // sections.
    LaunchedEffect(key1 = Unit) {
        viewModel.logViewEvent(
            VideoDetailViewEvent(
                pageMetadata = PageMetadata(
                    title = video.title,
                    type = "Listing",
                    category = video.sections?.mapNotNull { it.id }
                        ?.joinToString(separator = ";"),
                    content = PageMetadata.Content(
                        id = video.id.id,
                        title = video.title,
                        type = "video"
                    )
                ),
                interaction = true
            )
        )
    }

    // The standard inset for the current window size; it is added to the start content padding to
    // give the article list its start offset.
    val horizontalPadding = CtTheme.windowSize.getStandardHorizontalPadding()
    // The outer inset applied to every item: none on Compact, and a fixed horizontal inset from
    // UiDimens on Medium and Expanded. The when has no else branch, so every WindowSize value must
    // be listed here.
    val contentPadding: PaddingValues = when (CtTheme.windowSize) {
        WindowSize.Compact -> {
            PaddingValues(0.dp)
        }
        WindowSize.Medium -> {
            PaddingValues(horizontal = UiDimens.STANDARD_HORIZONTAL_PADDING_EXPANDED)
        }
        WindowSize.Expanded -> {
            PaddingValues(horizontal = UiDimens.END_PADDING_TABLET_COMPONENT_LANDSCAPE)
        }
    }
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .background(CtTheme.colors.bg)) {
        // Worked out in the list builder, outside any item, so it is ready before the preview item
        // is built. A video that is playable gives null and no overlay. Otherwise the status picks
        // the text, e.g. MISSING_LICENCE_NOW gives the no-licence string. A null playability or an
        // unlisted status falls to the generic unavailable message.
        val playabilityMessage = if (video.playability == null || !video.playability!!.isPlayable) {
            val stringRes = when (video.playability?.status) {
                VideoPlayability.Status.MISSING_VIDEO_SHORT,
                VideoPlayability.Status.EMBARGO_PARTS_ONLY_SHORT -> {
                    R.string.video_general_preparing_video
                }
                VideoPlayability.Status.MISSING_LICENCE_NOW -> {
                    R.string.video_general_no_licence
                }
                else -> {
                    R.string.video_general_video_unavailable
                }
            }
            StringModel.Resource(stringRes)
        } else {
            null
        }
        // The expiry date is formatted only when expirationEpochWithinThreeDays returns a value.
        // Otherwise availableToFormatted is null. The preview image falls back to an empty string
        // when the video has no image.
        item {
            VideoDetailPreview(
                type = VideoDetailPreviewType.VOD,
                onPlayClick = { viewModel.onVideoClick(video) },
                onAudioOnlyClick = { viewModel.onPlayAudioOnlyClick(video = video) },
                previewImageSrc = video.image?.prefferedSrc_16_9.orEmpty(),
                modifier = Modifier
                    .padding(contentPadding)
                    .fillMaxWidth(),
                durationString = video.durationFormatted,
                isPlayableNow = video.isPlayableNow(),
                availableToFormatted = video.expirationEpochWithinThreeDays()
                    ?.let { video.epochSecondsToCzechDateTime(it) },
                overlayText = playabilityMessage
            )
        }
        item {
            // Padded twice: first by the window-size content inset, then by the standard
            // horizontal padding. On Medium the text is therefore inset by both values, and the
            // article list repeats this sum so its items line up with the text.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(horizontal = CtTheme.windowSize.getStandardHorizontalPadding()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The first section's name, if any, is shown as the sport label above the title.
                VideoDetailTitleAndDescription(
                    sportName = video.sections?.firstOrNull()?.name,
                    title = video.title,
                    description = video.description,
                    modifier = Modifier.fillMaxWidth()
                )

                // The chip block is left out only when both sections and tags are null or empty;
                // one non-empty list is enough to show it.
                if (!video.sections.isNullOrEmpty() || !video.tags.isNullOrEmpty()) {
                    VideoDetailSections(
                        sections = video.sections,
                        tags = video.tags,
                        onTagClick = { standardNavigator.onTagNavigate(it) },
                        onSectionClick = { standardNavigator.onSectionNavigate(it) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
        if (videoDetail.relatedPrograms.isNotEmpty()) {
            item {
                // Built inside the item because stringResource needs a composable scope. The count
                // always equals the list size, and MANUAL mode with the ALL filter makes the strip
                // show exactly the given programs.
                val stripComponent = ProgramStripComponent(
                    title = stringResource(R.string.video_detail_related_programs_title),
                    count = videoDetail.relatedPrograms.size,
                    programItems = videoDetail.relatedPrograms,
                    mode = ProgramStripComponent.ProgramStripMode.MANUAL,
                    filter = ProgramStripComponent.ProgramStripFilter.ALL
                )
                // Only the start inset is applied, computed with a fixed left-to-right direction,
                // so the strip's end is not padded. Reminder setup gets the context captured
                // above.
                ProgramStripViewComponent(
                    programStrip = stripComponent,
                    header = ListHeaderVo(
                        title = StringModel.Resource(R.string.video_detail_related_programs_title),
                        variant = ListHeaderVo.Variant.L
                    ),
                    onShowDetailClick = { standardNavigator.navigateToPlannedProgramDetail(it.id) },
                    onSetReminderClick = { viewModel.onSetProgramReminderClick(it, context) },
                    reminders = reminders,
                    modifier = Modifier
                        .padding(start = contentPadding.calculateStartPadding(LayoutDirection.Ltr))
                        .fillMaxWidth()
                )
            }
        }
        if (videoDetail.relatedVideos.isNotEmpty()) {
            item {
                // The first section supplies both the title placeholder and the strip's section
                // id. Without sections the title gets an empty string and sectionId is null.
                val fragment = video.sections?.firstOrNull()
                val stripComponent = VideoStripComponent(
                    title = stringResource(
                        R.string.video_detail_related_videos_title,
                        fragment?.name ?: ""
                    ),
                    mode = VideoStripComponent.VideoStripMode.AUTOMATIC,
                    programmeIds = emptyList(),
                    videoAmount = videoDetail.relatedVideos.size,
                    videoList = videoDetail.relatedVideos,
                    sectionId = fragment?.id
                )

                // The header repeats the same title and has a chevron. A header click opens the
                // video grid, and the strip reports its position as index 0 to the analytics
                // callbacks.
                VideoStripViewComponent(
                    videoStripComponent = stripComponent,
                    header = ListHeaderVo(
                        title = StringModel.Resource(
                            R.string.video_detail_related_videos_title,
                            fragment?.name ?: ""
                        ),
                        endIcon = IconVo(
                            resId = R.drawable.ic_chevron_right,
                            tint = CtTheme.colors.accent
                        ),
                        variant = ListHeaderVo.Variant.L
                    ),
                    onVideoClick = viewModel::onVideoClick,
                    onHeaderClick = { standardNavigator.onVideoGridNavigate(it) },
                    mainListIndex = 0,
                    analyticsOnItemViewed = viewModel::analyticsOnItemViewed,
                    analyticsOnItemClick = viewModel::analyticsOnItemClick,
                    modifier = Modifier
                        .padding(start = contentPadding.calculateStartPadding(LayoutDirection.Ltr))
                        .fillMaxWidth(),
                    onPlayAudioClick = viewModel::onPlayAudioOnlyClick
                )
            }
        }
        if (videoDetail.relatedArticles.isNotEmpty()) {
            item {
                // The header's click opens the first section, which may be null when the video has
                // none. Its title uses that section's name or an empty string.
                ListHeader(
                    model = ListHeaderVo(
                        title = StringModel.Resource(
                            R.string.video_detail_related_articles_title,
                            video.sections?.firstOrNull()?.name ?: ""
                        ),
                        endIcon = IconVo(
                            resId = R.drawable.ic_chevron_right,
                            tint = CtTheme.colors.accent
                        ),
                        variant = ListHeaderVo.Variant.L
                    ),
                    onClick = { standardNavigator.onSectionNavigate(video.sections?.firstOrNull()) },
                    modifier = Modifier.padding(contentPadding)
                )
            }

            // Called inside the list builder, so its items are added right after the header item.
            // The start offset is the content inset plus the standard padding; e.g. on Compact it
            // is 0 plus the standard padding, the same inset as the title column above.
            articlesList(
                data = videoDetail.relatedArticles,
                onArticleClick = { standardNavigator.onArticleNavigate(it) },
                isTablet = isTablet,
                horizontalPadding = contentPadding.calculateStartPadding(LayoutDirection.Ltr) + horizontalPadding
            )
        }
    }
}
