package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components.ReordableMenuListItem
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

@Composable
fun MenuOrderingScreen(
    viewModel: MenuOrderingViewModel = koinViewModel(),
    standardNavigator: StandardNavigator = koinInject(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val view = LocalView.current

    // This is a local working copy. Drag moves change only this list, and it is reset whenever the
    // view model emits a new menuItems list.
    var favoritesItems by remember(state.menuItems) {
        mutableStateOf(state.menuItems)
    }
    val lazyListState = rememberLazyListState()
    val reorderableLazyColumnState = rememberReorderableLazyListState(
        lazyListState,
        onMove = { fromMenuItem, toMenuItem ->
            favoritesItems =
                favoritesItems.toMutableList().apply {
                    // removeAt runs first as the argument, then the item is inserted at the target
                    // index in the shortened list. For example, moving index 0 to 2 in [A, B, C]
                    // gives [B, C] and then [B, C, A].
                    add(
                        toMenuItem.index,
                        removeAt(fromMenuItem.index)
                    )
                }
        },
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState
    ) {
        // Item ids are the keys for both the LazyColumn and ReorderableItem, so they must be
        // unique and must match for the drag to track the right row.
        itemsIndexed(
            items = favoritesItems,
            key = { _, item -> item.id }
        ) { _, item ->
            ReorderableItem(
                reorderableLazyColumnState,
                key = item.id
            ) { isDragging ->
                val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp, label = "")
                // The dragged row takes the surface color so it stands out from the rows behind
                // it.
                val bgColor = if (isDragging) CtTheme.colors.surface else CtTheme.colors.bg

                Surface(shadowElevation = elevation) {
                    val hapticOnDrag = remember(view) {
                        { _: Offset ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                // available since API 34
                                view.performHapticFeedback(HapticFeedbackConstants.DRAG_START)
                            }
                        }
                    }
                    val dragDone = remember(view, viewModel) {
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // available since API 30
                                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                            }
                            // This reads favoritesItems when the drag stops, so all moves from the
                            // gesture are saved in one call rather than once per move.
                            viewModel.changeMenuItemsOrder(favoritesItems)
                            viewModel.logEvent(
                                SettingsChangeEvent(
                                    isSaved = true,
                                    metadata = SettingsMetadata(
                                        setting = "SectionsOrderChanged",
                                        value = favoritesItems.joinToString(";") { it.id.toString() }
                                    )
                                )
                            )
                        }
                    }

                    ReordableMenuListItem(
                        modifier = Modifier
                            .background(color = bgColor),
                        viewModel = viewModel,
                        item = item,
                        isEditMode = state.editModeEnabled,
                        dragHandleModifier = Modifier
                            .longPressDraggableHandle(
                                onDragStarted = hapticOnDrag,
                                onDragStopped = dragDone
                            ),
                        standardNavigator = standardNavigator,
                    )
                }

            }
        }
    }
}
