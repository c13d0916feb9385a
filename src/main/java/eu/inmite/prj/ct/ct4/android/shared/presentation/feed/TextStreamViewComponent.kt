/*
 * Renders a text-stream feed block (a live message list) in one of two layouts: a normal card or a
 * dark super-opener variant. TextStreamView collects the component's message State, shows shimmer
 * placeholders while it loads, and once loaded hands a capped slice of messages to MessagesPreview
 * or MessagesPreviewSuperOpener. Both previews list pinned messages first, then unpinned ones with
 * date headers in TIMESTAMP mode, and finish with a show-all button that calls onShowDetailClick.
 * While loaded, a one-minute polling loop asks the listener for the new-message count, and a
 * refresh button appears over the list whenever that count is positive.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isOnSameDayAs
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.isToday
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.longFullDate
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.ComponentAnalyticsInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.TextStreamComponent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.PrimaryButtonWithIcon
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TextStreamMessageShimmerPlaceholder
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonSize
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.buttons.CtButtonType
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.opener.superopener.SuperOpenerTextStreamMessageComponent
import eu.inmite.prj.ct.ct4.android.shared.presentation.textstream.FlashNewsRefreshButton
import eu.inmite.prj.ct.ct4.android.shared.presentation.textstream.TextStreamHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.textstream.TextStreamMessageComponent
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeForceType
import eu.inmite.prj.ct.ct4.android.ui.theme.ColorModeOverride
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import kotlinx.coroutines.delay

/**
 * The forceSuperOpenerType flag switches the whole layout: background colour, whether the title is
 * shown, the forced dark colour mode, the message cap and which preview is used; the two listeners
 * receive the polling, refresh and per-message callbacks.
 */
@Composable
fun TextStreamView(
    modifier: Modifier = Modifier,
    textStreamComponent: TextStreamComponent,
    textStream: TextStream,
    scrollable: Boolean = false,
    forceSuperOpenerType: Boolean = false,
    superOpenerBackgroundColor: Color = CtTheme.colors.bg,
    standardNavigator: StandardNavigator,
    stateComponentInteractionListener: StateComponentInteractionListener,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
) {

    // Recomposes whenever the component's messages flow emits a new State, which drives the
    // Loading/Loaded branch below.
    val textStreamMessagesState by textStreamComponent.messages.collectAsState()

    // animateContentSize animates the height change when the shimmer placeholders are replaced by
    // the real list or the list grows.
    Box(
        modifier = modifier.fillMaxWidth().animateContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .background(if (forceSuperOpenerType) superOpenerBackgroundColor else CtTheme.colors.surface)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title and divider appear only in the normal layout; the super-opener variant
            // starts straight with messages.
            if (!forceSuperOpenerType) {
                Text(text = textStream.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    style = CtTheme.typography.header21,
                    color = CtTheme.colors.onBg
                )

                HorizontalDivider()
            }

            // The super-opener variant forces dark colours for everything below, while the normal
            // card keeps the default mode.
            ColorModeOverride(
                colorModeForceType = if (forceSuperOpenerType) ColorModeForceType.DARK else ColorModeForceType.DEFAULT
            ) {
                // The same number caps both the placeholders and the loaded list, so both states
                // show a similar height. Example: in normal mode with displayedMessages null and
                // 12 messages loaded, 5 placeholders show, then the first 5 messages; in
                // super-opener mode the cap is always 8, whatever displayedMessages holds.
                val loadingCount = if (forceSuperOpenerType) 8 else textStreamComponent.displayedMessages ?: 5

                // Any State other than Loading or Loaded renders nothing inside the coloured
                // column.
                when (val currentState = textStreamMessagesState) {
                    is State.Loading -> {
                        repeat(loadingCount) {
                            TextStreamMessageShimmerPlaceholder()
                        }
                    }

                    is State.Loaded -> {
                        // Refreshes the count of new messages once a minute
                        LaunchedEffect(key1 = Unit) {
                            while (true) {
                                delay(60000)
                                // The listener is expected to update newMessagesNumber; this loop
                                // reads nothing itself.
                                stateComponentInteractionListener.getTextStreamNewMessagesNumber(textStreamComponent)
                            }
                        }
                        // Overlaying the refresh button and the message column in one Box lets the
                        // button float over the list instead of pushing it down.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The package-qualified call picks the top-level AnimatedVisibility
                            // rather than the ColumnScope extension that the enclosing Column
                            // would otherwise supply. zIndex 5 draws the button above the message
                            // column laid out later in the same Box.
                            androidx.compose.animation.AnimatedVisibility(
                                visible = textStreamComponent.newMessagesNumber.collectAsState().value > 0,
                                modifier = Modifier
                                    .padding(top = 31.dp)
                                    .align(Alignment.TopCenter)
                                    .zIndex(5f),
                                enter = fadeIn(),
                                exit = fadeOut(),
                            ) {
                                // Clicking asks the listener to load the new messages; the button
                                // fades out once the listener brings newMessagesNumber back to 0.
                                FlashNewsRefreshButton(
                                    Modifier,
                                    newMessageCount = textStreamComponent.newMessagesNumber.collectAsState().value,
                                    onRefreshClick = {
                                        stateComponentInteractionListener.loadTextStreamNewMessage(textStreamComponent)
                                    }
                                ) {}
                            }

                            Column {
                                if (forceSuperOpenerType) {
                                    MessagesPreviewSuperOpener(
                                        mode = textStream.mode,
                                        list = currentState.data.take(loadingCount),
                                        onShowDetailClick = {
                                            standardNavigator.onFlashNewsNavigateWithId(textStream.id.toString())
                                        },
                                        scrollable = scrollable,
                                        height = textStreamComponent.height,
                                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                                        stateComponentInteractionListener = stateComponentInteractionListener,
                                        standardNavigator = standardNavigator
                                    )
                                } else {
                                    MessagesPreview(
                                        mode = textStream.mode,
                                        list = currentState.data.take(loadingCount),
                                        scrollable = scrollable,
                                        height = textStreamComponent.height,
                                        onShowDetailClick = {
                                            standardNavigator.onFlashNewsNavigateWithId(textStream.id.toString())
                                        },
                                        componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                                        stateComponentInteractionListener = stateComponentInteractionListener,
                                        standardNavigator = standardNavigator
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Lays out the normal-layout list; the button and spacers after the Column are emitted into the
 * caller's Column, below the list.
 */
@Composable
private fun MessagesPreview(
    mode: TextStream.StreamMode,
    list: List<TextStreamMessage?>,
    scrollable: Boolean = false,
    height: Int? = null,
    onShowDetailClick: () -> Unit,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
    standardNavigator: StandardNavigator
) {
    // Only in scrollable mode does the list get a fixed height (the component's height converted
    // by toDp, or 350.dp when null) and its own scroll state; otherwise it takes its full content
    // height.
    Column(
        modifier = if (scrollable)
            Modifier
                .height(height?.toDp() ?: 350.dp)
                .verticalScroll(rememberScrollState())
        else
            Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pinned messages go first, in their original order, with no date headers. A null entry
        // fails both the true and the false pinned checks, so null messages are dropped from both
        // passes.
        list.filter { it?.pinned == true }.forEach {
            it?.let {
                TextStreamMessageComponent(
                    mode = mode,
                    message = it,
                    componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                    standardNavigator = standardNavigator,
                    stateComponentInteractionListener = stateComponentInteractionListener
                )
            }
        }

        // Index and previous message refer to the unpinned sublist, so pinned messages between two
        // unpinned ones do not affect date grouping.
        list.filter { it?.pinned == false }.forEachIndexed { index, component ->
            val previousComponent = list.filter { it?.pinned == false }.getOrNull(index - 1)

            // In TIMESTAMP mode a date header starts each run of messages whose customDate
            // isOnSameDayAs reports as a different day from the previous one. For the first
            // unpinned message the previous one is getOrNull(-1), which is null.
            if (previousComponent?.customDate.isOnSameDayAs(component?.customDate).not()
                && mode == TextStream.StreamMode.TIMESTAMP) {
                // The 20.dp gap separates a new day from the messages above it but is left out
                // before the first group so the list does not start with empty space.
                if (index != 0) {
                    Spacer(modifier = Modifier.height(20.dp))
                }
                TextStreamHeader(
                    date = component?.customDate.longFullDate,
                    backgroundColor = Color.Transparent,
                )
            }

            component?.let {
                TextStreamMessageComponent(
                    mode = mode,
                    message = it,
                    componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                    standardNavigator = standardNavigator,
                    stateComponentInteractionListener = stateComponentInteractionListener
                )
            }
        }
    }

    // Spacer with full width and no height.
    Spacer(modifier = Modifier.fillMaxWidth())

    // The same 16.dp value serves as the button's side padding and as the height of the bottom
    // spacer.
    val horizontalPadding: Dp = 16.dp

    // Show-all button below the list; navigation is left to the onShowDetailClick supplied by
    // TextStreamView.
    PrimaryButtonWithIcon(
        modifier = Modifier
            .padding(horizontal = horizontalPadding)
            .fillMaxWidth(),
        text = "Zobrazit všechny",
        onClick = {
            onShowDetailClick()
        },
    )

    Spacer(modifier = Modifier
        .fillMaxWidth()
        .height(horizontalPadding))
}

/**
 * Super-opener list built as a LazyColumn, so pinned messages, date headers, spacers and messages
 * each become separate lazy items. A divider and a text-style show-all button sit below the list.
 */
@Composable
private fun ColumnScope.MessagesPreviewSuperOpener(
    mode: TextStream.StreamMode,
    list: List<TextStreamMessage?>,
    onShowDetailClick: () -> Unit,
    scrollable: Boolean = false,
    height: Int? = null,
    componentAnalyticsInteractionListener: ComponentAnalyticsInteractionListener,
    stateComponentInteractionListener: StateComponentInteractionListener,
    standardNavigator: StandardNavigator
) {

    // Both filters drop null entries, as in MessagesPreview; previous-message lookups use only
    // notPinnedList.
    val pinnedList = list.filter { it?.pinned == true }
    val notPinnedList = list.filter { it?.pinned == false }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill = false) measures the divider and 48.dp button row first and lets the
        // list take at most the space left, never stretching beyond its content. When scrollable
        // the height is fixed as in MessagesPreview; otherwise the list is clipped and user
        // scrolling is turned off, so extra items are cut off rather than scrolled to.
        LazyColumn(
            modifier = Modifier
                .weight(weight = 1f, fill = false)
                .fillMaxWidth()
                .then(
                    if (scrollable)
                        Modifier
                            .height(height?.toDp() ?: 350.dp)
                    else
                        Modifier.clipToBounds()
                ),
            userScrollEnabled = scrollable
        ) {
            // Each non-null pinned message becomes its own lazy item, ahead of all unpinned ones.
            pinnedList.forEach { item ->
                item?.let {
                    item {
                        SuperOpenerTextStreamMessageComponent(
                            mode = mode,
                            message = it,
                            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                            standardNavigator = standardNavigator,
                            stateComponentInteractionListener = stateComponentInteractionListener
                        )
                    }
                }
            }

            notPinnedList.forEachIndexed { index, component ->
                val previousComponent = notPinnedList.getOrNull(index - 1)
                // Unlike MessagesPreview, no header is added for a message whose customDate
                // isToday. For example, today's messages followed by yesterday's give a header
                // only above yesterday's group.
                if (
                        previousComponent?.customDate.isOnSameDayAs(component?.customDate).not()
                            && mode == TextStream.StreamMode.TIMESTAMP
                            && component?.customDate.isToday().not()
                        ) {
                        // Gap and header are separate lazy items; the gap is omitted before the
                        // first unpinned message.
                        if (index != 0) {
                            item {
                                Spacer(modifier = Modifier.height(20.dp))
                            }
                        }
                        item {
                            TextStreamHeader(
                                date = component?.customDate.longFullDate,
                                backgroundColor = Color.Transparent,
                            )
                        }
                    }

                component?.let {
                    item {
                        SuperOpenerTextStreamMessageComponent(
                            mode = mode,
                            message = it,
                            componentAnalyticsInteractionListener = componentAnalyticsInteractionListener,
                            standardNavigator = standardNavigator,
                            stateComponentInteractionListener = stateComponentInteractionListener
                        )
                    }
                }
            }
        }

        // Divider and button stay outside the LazyColumn, so they stay visible below the list and
        // never scroll.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = CtTheme.colors.onBgLight
        )

        // The 48.dp box, with the button aligned to its bottom and lifted 5.dp, gives the button
        // row a fixed height beneath the list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            CtButton(
                modifier = Modifier.padding(bottom = 5.dp),
                buttonSize = CtButtonSize.MEDIUM_40,
                buttonType = CtButtonType.TEXT,
                text = "Zobrazit všechny",
                trailingIconResId = R.drawable.ic_chevron_right,
                onClick = {
                    onShowDetailClick()
                }
            )
        }
    }
}
