/*
 * Renders a queue section as a strip of program cards. Depending on the inputs it shows a
 * filtered-out message, a single card, or a horizontally scrolling LazyRow of 260dp cards that may
 * end with a "show all" card. Each card's click lambdas capture that card's ProgramComponent, so
 * the caller's callbacks always receive the program that was tapped. The controls for each card
 * come from the private getVideoControlsVo extension, using the strip-wide VideoControlsType. In
 * the LazyRow path, the first card that gets laid out records its pixel height in remembered
 * state, and the trailing show-all card reuses that height. The file also has a shimmer
 * placeholder and previews built on a three-program sample queue.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.homepage.domain.model.QueueContent
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.standardHorizontalPadding
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.ProgramStripComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsType
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.VideoControlsVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.shimmerEffect
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.ComponentPreview
import eu.inmite.prj.ct.ct4.android.shared.presentation.preview.PreviewSurface
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Basic implementation with [ProgramCard].
 */
@Composable
fun ProgramStripViewComponent(
    programStrip: ProgramStripComponent,
    header: ListHeaderVo,
    modifier: Modifier = Modifier,
    onPlayLiveClick: (ProgramComponent) -> Unit = {},
    onAudioOnlyClick: (ProgramComponent) -> Unit = {},
    onPlayFromStartClick: (ProgramComponent) -> Unit = {},
    onShowDetailClick: (ProgramComponent) -> Unit = {},
    onHeaderClick: (() -> Unit)? = null,
    onShowAllClick: (() -> Unit)? = onHeaderClick,
    onSetReminderClick: ((ProgramComponent) -> Unit)? = null,
    reminders: List<Reminder> = emptyList(),
    showImage: Boolean = false,
    showProgressBar: Boolean = true,
    showLongDate: Boolean = false,
    filteredOut: Boolean = false,
    videoControlsType: VideoControlsType = VideoControlsType.LIVE,
    isTablet: Boolean = false,
) {
    // The caller's modifier comes first, so the 16dp bottom padding is always added on top of
    // whatever the caller passed.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
    ) {
        // Show header
        if (header.title.getString().isNotBlank()) {
            // The header is skipped when its resolved title is blank. onHeaderClick may be null
            // and is passed through unchanged.
            ListHeader(header, onClick = onHeaderClick)
        }

        // Show filtered out state
        if (filteredOut) {
            // filteredOut is checked before the item count, so a filtered strip shows only the
            // message even when programItems is not empty.
            FilteredOutState()
        }

        // Show only one card
        else if (programStrip.programItems.size == 1) {
            // Calling first() cannot throw here, because this branch runs only when the size is
            // exactly 1.
            val program = programStrip.programItems.first()
            // A lone card is drawn outside any LazyRow. On tablets it keeps the same 260dp width
            // as strip cards; on phones it fills the padded width. This branch never shows a
            // show-all card.
            ProgramCard(
                program,
                onPlayLiveClick = {
                    onPlayLiveClick(program)
                },
                onAudioOnlyClick = {
                    onAudioOnlyClick(program)
                },
                onPlayFromStartClick = {
                    onPlayFromStartClick(program)
                },
                onShowDetailClick = {
                    onShowDetailClick(program)
                },
                hasReminder = reminders.any { it.programId == program.id.toString() },
                showProgressBar = showProgressBar,
                showLongDate = showLongDate,
                showInfoBox = false,
                showImage = showImage,
                modifier = Modifier
                    .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding)
                    .then(if (isTablet) Modifier.width(260.dp) else Modifier.fillMaxWidth()),
                videoControls = program.getVideoControlsVo(videoControlsType),
                onSetReminderClick = onSetReminderClick,
            )
        }

        // Show list of cards
        else {
            // Height of the first measured card, used to size the "show all" card
            val itemHeight = remember { mutableStateOf<Int?>(null) }
            // Density is read here, in composable scope, because the stored height is in pixels
            // and must be turned into dp later, inside the item lambda.
            val density = LocalDensity.current
            // An empty programItems list also lands in this branch. The row then contains at most
            // the show-all card, and that card gets no fixed height because no program card ever
            // reports one.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = CtTheme.windowSize.standardHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // For each card, hasReminder scans the whole reminders list and compares against
                // the string form of program.id. The cost is one pass over reminders per card.
                items(programStrip.programItems) { program ->
                    ProgramCard(
                        program,
                        onPlayLiveClick = {
                            onPlayLiveClick(program)
                        },
                        onAudioOnlyClick = {
                            onAudioOnlyClick(program)
                        },
                        onPlayFromStartClick = {
                            onPlayFromStartClick(program)
                        },
                        onShowDetailClick = {
                            onShowDetailClick(program)
                        },
                        hasReminder = reminders.any { it.programId == program.id.toString() },
                        showProgressBar = showProgressBar,
                        showLongDate = showLongDate,
                        showInfoBox = false,
                        showImage = showImage,
                        modifier = Modifier
                            .width(260.dp)
                            .onGloballyPositioned { coordinates ->
                                if (itemHeight.value == null) {
                                    // Only the first reported height is kept, and later cards
                                    // never overwrite it. Without the null check, every layout
                                    // pass of every card would write the state again. The value is
                                    // in pixels: for example, 420 px at density 2.625 becomes
                                    // 160dp in the show-all item.
                                    itemHeight.value = coordinates.size.height
                                }
                            },
                        videoControls = program.getVideoControlsVo(videoControlsType),
                        onSetReminderClick = onSetReminderClick,
                    )
                }
                // onShowAllClick defaults to onHeaderClick. Passing only a header click therefore
                // also adds the show-all card, unless onShowAllClick is explicitly set to null.
                onShowAllClick?.let {
                    item {
                        // Until a card has been positioned, itemHeight is null and the card is
                        // left unconstrained. Once the state is written, the item recomposes and
                        // gets the matched height.
                        val itemHeightModifier = itemHeight.value?.let {
                            Modifier
                                .height(with(density) { it.toDp() })
                        } ?: Modifier
                        ShowAllCard(
                            onShowAllClick = onShowAllClick,
                            modifier = Modifier
                                .then(itemHeightModifier),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the restricted-play icon, tinted with the secondary on-background colour, then a 16dp gap
 * and the filtered-out text, all vertically centred in one row.
 */
@Composable
private fun FilteredOutState() {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_play_restricted),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(CtTheme.colors.onBgSecondary)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.tv_section_live_filtered_out),
            color = CtTheme.colors.onBgSecondary,
            style = CtTheme.typography.body16regular,
        )
    }
}

/**
 * Placeholder laid out like the real strip: a header bar at 70% width and 26dp tall, then a row of
 * card shimmers spaced 8dp apart. The whole block sits inside the standard horizontal padding plus
 * 12dp at the top.
 */
@Composable
fun ProgramStripViewComponentShimmer(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(top = 12.dp)
            .padding(horizontal = CtTheme.windowSize.standardHorizontalPadding),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth(.7f)
                .height(26.dp)
                .shimmerEffect()
        )

        // Program strip
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            userScrollEnabled = false,
        ) {
            // The count is fixed at five, with the index used as the key. Scrolling is disabled
            // above, so the placeholder cannot be scrolled while loading.
            items(5, key = { it }) {
                ProgramCardShimmer()
            }
        }
    }
}

/**
 * The when is used as an expression with no else branch, so it must cover every VideoControlsType.
 * LIVE carries no duration. PODCAST and VIDEO wrap the formatted broadcast duration in a
 * StringModel, or pass null when getDurationFormatted returns null.
 */
private fun ProgramComponent.getVideoControlsVo(type: VideoControlsType): VideoControlsVo {
    return when (type) {
        VideoControlsType.LIVE -> VideoControlsVo.LiveProgram()

        VideoControlsType.PODCAST -> VideoControlsVo.Podcast(
            broadcastTime.getDurationFormatted()?.let { StringModel.String(it) },
        )

        VideoControlsType.VIDEO -> VideoControlsVo.Video(
            broadcastTime.getDurationFormatted()?.let { StringModel.String(it) },
        )
    }
}

/**
 * The preview casts the first sample component to ProgramStripComponent. With its three items it
 * takes the LazyRow path. onHeaderClick is left null, so onShowAllClick is null too and no
 * show-all card appears.
 */
@ComponentPreview
@Composable
fun ProgramStripViewComponentPreview() {
    PreviewSurface {
        ProgramStripViewComponent(
            programStrip = ANY_PROGRAM_COMPONENT_SUCCESSION.components[0] as ProgramStripComponent,
            header = ListHeaderVo(title = StringModel.String("Program strip")),
        )
    }
}

/**
 * Preview of the loading placeholder alone, inside the same preview surface as the strip preview.
 */
@ComponentPreview
@Composable
fun ProgramStripViewComponentShimmerPreview() {
    PreviewSurface {
        ProgramStripViewComponentShimmer()
    }
}

/**
 * Preview queue holding one program strip with three programs in succession: one broadcast, one
 * live and one planned.
 */
private val ANY_PROGRAM_COMPONENT_SUCCESSION = QueueContent(
    id = 1,
    firstPageSize = 1,
    components = listOf(
        ProgramStripComponent(
            title = "Program strip",
            count = 3,
            programItems = listOf(
                ProgramComponent.BroadcastStatus.BROADCASTED to "Program 1",
                ProgramComponent.BroadcastStatus.BROADCASTING to "Program 2",
                ProgramComponent.BroadcastStatus.PLANNED to "Program 3",
            ).mapIndexed { index, (status, title) ->
                ProgramComponent(
                    index, index.toString(), ProgramComponent.BroadcastTime(index * 3600, (index + 1) * 3600, 3600.0),
                    status, title, "Description of $title", null, null, null, null, null, null, null, false
                )
            },
            mode = ProgramStripComponent.ProgramStripMode.AUTOMATIC,
            filter = ProgramStripComponent.ProgramStripFilter.ALL,
        )
    ),
    name = null,
    totalArticleCount = null,
    section = null,
    tag = null,
)
