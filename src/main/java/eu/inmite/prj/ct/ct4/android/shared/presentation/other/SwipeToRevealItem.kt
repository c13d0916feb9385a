/*
 * Shows a row whose content can be dragged left over a background, settling at one of three
 * anchors: closed, revealed or dismissed. The dp widths become pixel anchors, which are pushed
 * into one AnchoredDraggableState after each composition; the content is drawn at that state's
 * offset. Through openedItemId and onOpenedChange the caller shares which item is open. Settling
 * on Revealed reports this item's id, another item's id closes this one, and settling on Dismissed
 * clears the id and then calls onDismiss.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.other

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SwipeToRevealItem(
    modifier: Modifier = Modifier,
    itemId: String,
    openedItemId: String?,
    onOpenedChange: (String?) -> Unit,
    revealWidth: Dp = 72.dp,
    dismissExtra: Dp = 56.dp,
    contentHorizontalPadding: Dp = 16.dp,
    onDismiss: () -> Unit,
    background: @Composable BoxScope.() -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    val revealPx = with(density) { revealWidth.toPx() }
    // The dismiss anchor lies dismissExtra past the reveal anchor. With the defaults at density 2,
    // reveal sits at -144px and dismiss at -256px.
    val dismissPx = with(density) { (revealWidth + dismissExtra).toPx() }

    val anchors = remember(revealPx, dismissPx) {
        DraggableAnchors {
            SwipeState.Closed at 0f
            SwipeState.Revealed at -revealPx
            SwipeState.Dismissed at -dismissPx
        }
    }
    // The state is remembered with no keys, and new anchors reach it through updateAnchors, so a
    // change of width or density keeps the current value.
    val state = remember { AnchoredDraggableState(initialValue = SwipeState.Closed) }
    SideEffect { state.updateAnchors(anchors) }

    // Close this item when another item has been opened
    LaunchedEffect(openedItemId) {
        // A null id means no item is open and leaves this one as it is. The item is also left
        // alone if it is the one opened or is already closed.
        if (openedItemId != null && openedItemId != itemId && state.currentValue != SwipeState.Closed) {
            state.animateTo(targetValue = SwipeState.Closed, animationSpec = tween(durationMillis = 100))
        }
    }

    val currentValue = state.currentValue
    LaunchedEffect(currentValue) {
        when (currentValue) {
            SwipeState.Revealed -> onOpenedChange(itemId)
            // The id is cleared only when it is this item's, so closing here never wipes another
            // item's open id.
            SwipeState.Closed -> if (openedItemId == itemId) onOpenedChange(null)
            SwipeState.Dismissed -> {
                onOpenedChange(null)
                onDismiss()
            }
        }
    }

    // Offset is NaN until anchors are set, and roundToInt throws on NaN, so NaN and infinite
    // values both map to 0.
    val safeOffset = state.offset
    val offsetInt = when {
        safeOffset.isNaN() -> 0
        safeOffset.isInfinite() -> 0
        else -> safeOffset.roundToInt()
    }

    Box(modifier = modifier.clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart) {
        // The background is inset by the same start padding as the content, so both begin at the
        // same x.
        Box(modifier = Modifier
            .matchParentSize()
            .padding(start = contentHorizontalPadding)
            .clip(RoundedCornerShape(4.dp))) {
            background()
        }
        Box(
            modifier = Modifier
                .offset { IntOffset(offsetInt, 0) }
                .anchoredDraggable(
                    state = state,
                    reverseDirection = false,
                    orientation = Orientation.Horizontal,
                    enabled = true
                )
                .padding(start = contentHorizontalPadding)
        ) { content() }
    }
}

/**
 * Anchors of [SwipeToRevealItem]: closed, swiped far enough to reveal the background action, and
 * swiped past it to dismiss the item.
 */
enum class SwipeState {
    Closed,
    Revealed,
    Dismissed,
}
