/*
 * Renders a paged message stream inside a pull-to-refresh box, where the paging refresh state
 * selects one of three views: a shimmer placeholder list, an error screen with a retry button, or
 * the content list. MessageContent builds the content list from top to bottom as an optional
 * title, a perex block, the pinned messages and then the paged messages. Dividers separate the
 * messages, and in timestamp mode each new day gets a sticky date header. When the caller passes a
 * count of new messages, a floating button overlays the list. Tapping it scrolls the shared
 * LazyListState to the top and then calls the same refresh callback used by pull-to-refresh and
 * the error retry.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.textstream

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.AnalyticsEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ButtonClickEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.ButtonMetadata
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isOnSameDayAs
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.getLongFullDate
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isTablet
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Author
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Perex
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.GalleryComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TextStreamMessageShimmerPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PerexOpeningComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.horizontalMessagePaddingFlashNews
import eu.inmite.prj.ct.ct4.android.shared.core.utils.WindowSize
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.ArticleUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The view is chosen from unpinnedMessages.loadState.refresh. When unpinnedMessages is null, that
 * state is null too, so the content branch runs with no paged rows. lazyListState and
 * coroutineScope default to remembered instances, but a caller can hoist them to share the scroll
 * position.
 */
@Composable
fun TextStreamFullStreamComponent(
    modifier: Modifier = Modifier,
    streamMode: TextStream.StreamMode,
    streamTitle: String,
    pinnedMessagesState: List<TextStreamMessage>?,
    unpinnedMessages: LazyPagingItems<TextStreamMessage>?,
    isRefreshing: Boolean,
    newMessageNumber: Int?,
    onRefreshClick: () -> Unit,
    lazyListState: LazyListState = rememberLazyListState(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    onLogPageViewEvent: (AnalyticsEvent) -> Unit,
    perex: Perex?,
    authors: List<Author>?,
    showTitleInBody: Boolean = true,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
) {
    // onRefreshClick is the single refresh path: the pull gesture, the error retry and the
    // new-messages button all end in it.
    PullToRefreshBoxWithIndicator(
        modifier = modifier
            .fillMaxSize()
            .background(CtTheme.colors.bg),
        isRefreshing = isRefreshing,
        onRefresh = { onRefreshClick() },
    ) {
        when (unpinnedMessages?.loadState?.refresh) {
            is LoadState.Loading -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                ) {
                    // A fixed count of 20 shimmer rows stands in while the first page loads. They
                    // sit in a plain Column, so they do not scroll.
                    repeat(20) {
                        TextStreamMessageShimmerPlaceholder()
                    }
                }
            }

            is LoadState.Error -> {
                // This branch replaces the whole list, including the title and perex, until a
                // later refresh leaves the Error state.
                ErrorLoadingMessages(
                    modifier = Modifier.fillMaxSize(),
                    onTryAgainClick = onRefreshClick,
                )
            }

            else -> {
                // LaunchedEffect(Unit) runs when this branch enters composition. A refresh that
                // passes through Loading or Error removes the branch and brings it back, so the
                // view event is logged again after each such refresh.
                LaunchedEffect(Unit) {
                    logFlashViewEvent(onLogPageViewEvent, streamTitle)
                }
                MessageContent(
                    lazyListState = lazyListState,
                    streamMode = streamMode,
                    pinnedMessagesState = pinnedMessagesState,
                    unpinnedMessages = unpinnedMessages,
                    title = streamTitle,
                    perex = perex,
                    authors = authors,
                    showTitleInBody = showTitleInBody,
                    standardNavigator = standardNavigator,
                    componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                    stateComponentInteractionListener = stateComponentInteractionListener,
                )
            }
        }
        // This overlay is drawn above whichever branch is showing, centred 31.dp below the top.
        // The align modifier comes from the box's content scope.
        AnimatedVisibility(
            visible = newMessageNumber != null,
            modifier = Modifier
                .padding(top = 31.dp)
                .align(Alignment.TopCenter),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The button is composed only while a count is present.
            newMessageNumber?.let {
                FlashNewsRefreshButton(
                    modifier = Modifier,
                    newMessageCount = it,
                    onRefreshClick = {
                        coroutineScope
                            .launch {
                                // launch returns at once. invokeOnCompletion calls onRefreshClick
                                // when the scroll job ends, whether it finished or was cancelled,
                                // so the refresh always follows the scroll.
                                scrollToStart(lazyListState)
                            }
                            .invokeOnCompletion {
                                onRefreshClick()
                            }
                    },
                    analyticsOnItemClick = { componentAnalyticsInteractionListener.analyticsOnItemClick(it) },
                )
            }
        }
    }
}

/**
 * Builds every row of the content list in a fixed order: title, authors line, perex text and
 * opening component, pinned messages, then paged messages. All rows share the window-dependent
 * horizontal message padding.
 */
@Composable
private fun MessageContent(
    lazyListState: LazyListState,
    streamMode: TextStream.StreamMode,
    pinnedMessagesState: List<TextStreamMessage>?,
    unpinnedMessages: LazyPagingItems<TextStreamMessage>?,
    title: String?,
    perex: Perex?,
    authors: List<Author>?,
    showTitleInBody: Boolean,
    standardNavigator: StandardNavigator,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
) {
    val isTablet = isTablet(LocalContext.current)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
    ) {
        // The stable "title" key lets the list keep the title row's identity across
        // recompositions.
        if (showTitleInBody && title != null) {
            item(key = "title") {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews)
                        .padding(top = 8.dp)
                        .semantics { heading() }
                        .testTag("text_stream_title"),
                    text = title,
                    color = CtTheme.colors.onBg,
                    style = CtTheme.typography.header28,
                )
                Spacer(Modifier.height(8.dp))
            }
        }

        if (perex != null) {
            // The safe cast yields null for any other component type, and null never equals OPEN.
            // For example, a video opening component gives false, while a GalleryComponent with
            // galleryType OPEN gives true.
            val isComponentOpenGallery =
                (perex.openingComponent as? GalleryComponent)?.galleryType == GalleryComponent.GalleryType.OPEN
            // The authors line appears only when the perex has something to show (non-empty text
            // or an opening component) and authors is non-null. A perex with empty text and no
            // opening component gets no authors line.
            if (
                (!perex.text.isNullOrEmpty() || perex.openingComponent != null) &&
                authors != null
            ) {
                item {
                    // Without a title item above it, the authors line would sit flush at the top,
                    // so it gets its own 16.dp of space.
                    if (!showTitleInBody) {
                        Spacer(Modifier.height(16.dp))
                    }
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews),
                        text = ArticleUtil.getAuthorsAndCuratorsString(authors, null),
                        color = CtTheme.colors.accent,
                        style = CtTheme.typography.body14semibold,
                    )
                }
            }
            // For an open gallery, the perex text goes before the opening component. The matching
            // block below places it after the component in every other case, so the text appears
            // exactly once either way.
            if (isComponentOpenGallery) {
                perex.text?.let { perexText ->
                    item {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews),
                            text = perexText,
                            color = CtTheme.colors.onBg,
                            style = CtTheme.typography.body18semibold,
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
            if (perex.openingComponent != null) {
                item {
                    // No second argument is passed here. Play-from-start clicks are forwarded only
                    // when the video has a timeshiftStartTime; clicks without one are dropped.
                    PerexOpeningComponent(
                        perex,
                        null,
                        isTablet = isTablet,
                        onVideoClick = {
                            stateComponentInteractionListener.onVideoClick(it)
                        },
                        onPhotoClick = {
                            stateComponentInteractionListener.onPhotoClick(it)
                        },
                        onGalleryClick = {
                            stateComponentInteractionListener.onClosedGalleryClick(it)
                        },
                        onPlayFromStartClick = { videoDefinition ->
                            videoDefinition.timeshiftStartTime?.let { startTime ->
                                stateComponentInteractionListener.onPlayFromStartClick(
                                    videoDefinition,
                                    startTime,
                                )
                            }
                        },
                        horizontalPadding = CtTheme.windowSize.horizontalMessagePaddingFlashNews,
                    )
                }
            }
            if (!isComponentOpenGallery) {
                perex.text?.let { perexText ->
                    item {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = CtTheme.windowSize.horizontalMessagePaddingFlashNews),
                            text = perexText,
                            color = CtTheme.colors.onBg,
                            style = CtTheme.typography.body18semibold,
                        )
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }
        }

        // Pinned messages are left out while a prepend load is running. A null paging source
        // counts as not loading, so the pinned rows still show.
        if (unpinnedMessages?.loadState?.prepend != LoadState.Loading) {
            if (pinnedMessagesState != null) {
                // These items use indices rather than keys, so list identity follows position. A
                // trailing divider is added only when at least one pinned message was rendered.
                items(pinnedMessagesState.size) {
                    TextStreamMessageComponent(
                        streamMode,
                        pinnedMessagesState[it],
                        false,
                        componentAnalyticsInteractionListener,
                        standardNavigator,
                        stateComponentInteractionListener,
                    )
                }
                if (pinnedMessagesState.isNotEmpty()) {
                    item { TextStreamDivider(Modifier) }
                }
            }
        }
        // With no paging source the count is 0, so the loop never runs. Inside the loop,
        // unpinnedMessages is therefore non-null.
        val unpinnedMessagesCount = unpinnedMessages?.itemCount ?: 0
        var previousMessageDate: Int? = null
        for (index in 0 until unpinnedMessagesCount) {
            // peek reads an already loaded item without reporting an access to the pager, so
            // scanning every index here to find day changes does not trigger page loads.
            val currentMessageDate = unpinnedMessages?.peek(index)?.customDate
            // In timestamp mode a sticky date header starts every new day
            if (
                !previousMessageDate.isOnSameDayAs(currentMessageDate) &&
                streamMode == TextStream.StreamMode.TIMESTAMP
            ) {
                // A day change in timestamp mode emits a divider, then a sticky header, then the
                // message, and no divider goes before the first header. For example, consecutive
                // dates on day A, day A, day B give the rows: header A, message, message, divider,
                // header B, message.
                if (index != 0) {
                    item { TextStreamDivider(Modifier) }
                }
                stickyHeader {
                    TextStreamHeader(currentMessageDate.getLongFullDate())
                }
            } else if (
                unpinnedMessages?.peek(index)?.design == TextStreamMessage.MessageDesign.BASIC
            ) {
                // Outside a day change, a divider comes before a message only if its design is
                // BASIC. This also applies at index 0, so a BASIC first message gets a divider at
                // the top of the paged section.
                item { TextStreamDivider(Modifier) }
            }
            // The indexed get runs only when this row is composed, which reports the access to the
            // pager and can start loading the next page. The loop itself only peeks.
            item {
                TextStreamMessageComponent(
                    streamMode,
                    unpinnedMessages!![index]!!,
                    false,
                    componentAnalyticsInteractionListener,
                    standardNavigator,
                    stateComponentInteractionListener,
                )
            }
            // The next message is compared against this message's date, so headers mark
            // transitions between consecutive messages.
            previousMessageDate = currentMessageDate
        }
        // While the next page loads, a single trailing divider is the only marker at the end of
        // the list.
        if (unpinnedMessages?.loadState?.append == LoadState.Loading) {
            item { TextStreamDivider(Modifier) }
        }
    }
}

/**
 * The click runs onRefreshClick first and then sends a ButtonClickEvent. That event carries the
 * label computed for the current count, with type "float-button".
 */
@Composable
fun FlashNewsRefreshButton(
    modifier: Modifier,
    onRefreshClick: () -> Unit,
    newMessageCount: Int,
    analyticsOnItemClick: (AnalyticsEvent) -> Unit,
) {
    // The count falls into three string forms: 1, 2 to 4 (2..<5 includes 2, 3 and 4), and
    // everything else. Everything else includes 0 and negative values, which get the 5-and-more
    // form.
    val newMessagesMessage = when {
        newMessageCount == 1 -> {
            stringResource(
                R.string.flash_news_refresh_button_1_message,
                newMessageCount
            )
        }

        newMessageCount in 2..<5 -> {
            stringResource(
                R.string.flash_news_refresh_button_2_to_4_messages,
                newMessageCount
            )
        }

        else -> {
            stringResource(
                R.string.flash_news_refresh_button_5_and_more_messages,
                newMessageCount
            )
        }
    }
    // The analytics text is newMessagesMessage from the current composition, not the label on
    // screen mid-crossfade. For a count of 3, it is the 2-to-4 string formatted with 3.
    ElevatedButton(
        onClick = {
            onRefreshClick()
            analyticsOnItemClick(
                ButtonClickEvent(
                    buttonMetadata = ButtonMetadata(
                        text = newMessagesMessage,
                        type = "float-button"
                    )
                )
            )
        },
        modifier = modifier.shadow(
            elevation = 4.dp,
            shape = ButtonDefaults.shape
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = CtTheme.colors.accent,
        ),
        contentPadding = PaddingValues(start = 16.dp, end = 8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Crossfade animates between count values. The string form is picked from the
            // crossfaded value it, while the number formatted into every form is always the
            // current newMessageCount.
            Crossfade(
                targetState = newMessageCount,
                label = ""
            ) {
                when {
                    it == 1 -> {
                        Text(
                            text = stringResource(
                                R.string.flash_news_refresh_button_1_message,
                                newMessageCount
                            ),
                            color = CtTheme.colors.bg,
                            style = CtTheme.typography.header14
                        )
                    }

                    it in 2..<5 -> {
                        Text(
                            text = stringResource(
                                R.string.flash_news_refresh_button_2_to_4_messages,
                                newMessageCount
                            ),
                            color = CtTheme.colors.bg,
                            style = CtTheme.typography.header14
                        )
                    }

                    else -> {
                        Text(
                            text = stringResource(
                                R.string.flash_news_refresh_button_5_and_more_messages,
                                newMessageCount
                            ),
                            color = CtTheme.colors.bg,
                            style = CtTheme.typography.header14
                        )
                    }
                }
            }
            Spacer(Modifier.width(6.dp))
            Image(
                painter = painterResource(R.drawable.ic_refresh),
                contentDescription = "",
                modifier = Modifier,
                colorFilter = ColorFilter.tint(CtTheme.colors.bg),
            )
        }
    }
}

@Composable
private fun ErrorLoadingMessages(
    modifier: Modifier,
    onTryAgainClick: () -> Unit,
) {
    // The box fills whatever the caller sizes it to and paints the background behind the centred
    // error column.
    Box(
        modifier = modifier
            .background(CtTheme.colors.bg),
    ) {
        // The 44.dp padding is applied inside the 372.dp width cap, so the texts and button are at
        // most 284.dp wide.
        Column(
            modifier = Modifier
                .widthIn(max = 372.dp)
                .padding(horizontal = 44.dp)
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The same string resource fills both texts below, first in the header21 style and
            // then in body16regular.
            val errorMessage = stringResource(R.string.text_stream_loading_not_successful)
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = errorMessage,
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.header21,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(22.dp))
            Text(
                modifier = Modifier
                    .fillMaxWidth(),
                text = errorMessage,
                color = CtTheme.colors.onBg,
                style = CtTheme.typography.body16regular,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(31.dp))
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.general_try_again),
                onClick = onTryAgainClick,
                textColor = CtTheme.colors.bg,
            )
        }
    }
}

/**
 * Divider between text stream messages, inset at the start like the messages: 16.dp on compact
 * windows, the flash news message padding otherwise.
 */
@Composable
private fun TextStreamDivider(modifier: Modifier) {
    // Only the start edge is inset, so every divider runs to the end edge of the list.
    val padding = if (CtTheme.windowSize == WindowSize.Compact) {
        16.dp
    } else {
        CtTheme.windowSize.horizontalMessagePaddingFlashNews
    }
    HorizontalDivider(
        modifier = modifier.padding(start = padding),
        color = CtTheme.colors.onBgLight,
    )
}
