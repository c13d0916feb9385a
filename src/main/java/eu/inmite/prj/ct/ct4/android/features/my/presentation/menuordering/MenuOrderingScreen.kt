/*
 * Shows a settings screen for ordering menu sections, driven by the `MenuOrderingScreenState` that
 * `MenuOrderingViewModel.screenStateStream` emits. Favourite items are kept in a local Compose
 * list that drag moves rewrite on every step. The view model is told about the new order only when
 * a drag stops, through `changeMenuItemsOrder`. The overload taking a `StandardNavController`
 * wraps `Content` in a `Scaffold` whose top bar switches edit mode. `Content` lays out the
 * favourites, removed popular items, collapsible "other" groups and a reset row in one
 * `LazyColumn`.
 */
package eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering

import android.os.Build
import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components.CollapsibleMenuListHeader
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components.ReordableMenuListItem
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.components.StandardMenuListItem
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.OtherViewEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.SettingsChangeEvent
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.PageMetadata
import eu.inmite.prj.ct.ct4.android.shared.analytics.model.SettingsMetadata
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.asNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeader
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ListHeaderVo
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.StringModel
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.ToolbarIcon
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * Renders only the draggable favourites list, with the navigator injected by Koin, and logs an
 * analytics event each time a drag finishes.
 */
@Composable
fun MenuOrderingScreen(
    viewModel: MenuOrderingViewModel = koinViewModel(),
    standardNavigator: StandardNavigator = koinInject(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the list does not update in the
    // background.
    val state by viewModel.screenStateStream.collectAsStateWithLifecycle()
    val view = LocalView.current

    // Keyed by the emitted list, so every new list from the view model replaces any local order
    // that has not been committed yet; a null list becomes empty.
    var favoritesItems by remember(state.favoritesItems) {
        mutableStateOf(state.favoritesItems.orEmpty())
    }
    val lazyListState = rememberLazyListState()
    // Here the column holds nothing but favourites, so the reorder library's item indices map
    // directly onto positions in `favoritesItems`.
    val reorderableLazyColumnState = rememberReorderableLazyListState(
        lazyListState,
        onMove = { fromMenuItem, toMenuItem ->
            favoritesItems =
                favoritesItems.toMutableList().apply {
                    // The item is removed before it is inserted at the target index: moving index
                    // 0 to 2 in [A,B,C] leaves [B,C] and then gives [B,C,A].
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
        // Item ids serve as lazy keys and reorder keys, so they must be unique within the
        // favourites.
        itemsIndexed(
            items = favoritesItems,
            key = { _, item -> item.id }
        ) { _, item ->
            ReorderableItem(
                reorderableLazyColumnState,
                key = item.id
            ) { isDragging ->
                val elevation by animateDpAsState(if (isDragging) 4.dp else 0.dp, label = "")
                // A dragged row gets the surface colour so it stands out from the rows it passes
                // over.
                val bgColor = if (isDragging) CtTheme.colors.surface else CtTheme.colors.bg

                // Shadow elevation animates from 0 to 4 dp while the row is held.
                Surface(shadowElevation = elevation) {
                    // Remembered per view so the drag-start callback is not rebuilt on each
                    // recomposition; devices below API 34 get no haptic.
                    val hapticOnDrag = remember(view) {
                        { _: Offset ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                // available since API 34
                                view.performHapticFeedback(HapticFeedbackConstants.DRAG_START)
                            }
                        }
                    }
                    // The lambda reads the delegated `favoritesItems` state when it is called, so
                    // it commits the order as it stands when the drag ends, not as it was when the
                    // lambda was created.
                    val dragDone = remember(view, viewModel, state.favoritesItems) {
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // available since API 30
                                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                            }
                            // The order is committed only here, once per drag, instead of on every
                            // intermediate move.
                            viewModel.changeMenuItemsOrder(favoritesItems)
                            // The new order is logged as ids joined by semicolons, e.g. ids 3, 1,
                            // 2 give "3;1;2".
                            viewModel.logEvent(
                                SettingsChangeEvent(
                                    interaction = true,
                                    settingMetadata = SettingsMetadata(
                                        setting = "SectionsOrderChanged",
                                        value = favoritesItems.joinToString(";") { it.id.toString() }
                                    )
                                )
                            )
                        }
                    }

                    // A long press on the handle starts the drag.
                    ReordableMenuListItem(
                        modifier = Modifier
                            .background(color = bgColor),
                        viewModel = viewModel,
                        item = item,
                        editMode = state.editModeEnabled,
                        draggableHandleModifier = Modifier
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

/**
 * Full-screen variant with a top bar; it adapts the nav controller into a navigator for the rows
 * and hands the content off to `Content`.
 */
@Composable
fun MenuOrderingScreen(
    viewModel: MenuOrderingViewModel = koinViewModel(),
    appStateManager: AppStateManager = koinInject(),
    standardNavController: StandardNavController
) {
    val context = LocalContext.current
    // Rows receive this navigator instead of one injected by Koin.
    val navigator = standardNavController.asNavigator(LocalContext.current)

    // The state is read as a plain value, so each emission recomposes the whole scaffold.
    val state = viewModel.screenStateStream.collectAsState().value
    // Keyed by `Unit`, so the page-view event fires once each time the screen enters composition,
    // not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.logViewEvent(OtherViewEvent(PageMetadata("Rubriky", "SettingsSections"), true))
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = stringResource(R.string.settings_menu_order_title))
                },
                navigationIcon = {
                    Crossfade(targetState = state.editModeEnabled) { editMode ->
                        if (editMode) {
                            // In edit mode the navigation icon only leaves edit mode and does not
                            // navigate.
                            ToolbarIcon(
                                R.drawable.ic_arrow_left,
                                stringResource(R.string.general_back),
                                { viewModel.toggleEditMode() }
                            )
                        } else {
                            // Outside edit mode the same slot closes the screen by navigating up.
                            ToolbarIcon(
                                R.drawable.ic_close,
                                stringResource(R.string.general_back),
                                { standardNavController.navController.navigateUp() }
                            )
                        }
                    }
                },
                actions = {
                    AnimatedVisibility(
                        visible = !state.editModeEnabled,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        // Shown only outside edit mode; the way back out of edit mode is the arrow
                        // icon.
                        TextButton(onClick = { viewModel.toggleEditMode() }) {
                            Text(text = stringResource(R.string.settings_menu_order_edit))
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = CtTheme.colors.bg,
                ),
            )
        },
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .background(CtTheme.colors.bg)
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding(),
                )
                .fillMaxSize()
        ) {
            // Only the Scaffold's top and bottom insets are applied to this box.
            Content(viewModel, state, navigator)
        }
    }
}

/**
 * Builds every section of the list. Favourites are kept in a local state so drags can reorder them
 * without waiting for the view model.
 */
@Suppress("detekt:CyclomaticComplexMethod", "detekt:LongMethod")
@Composable
fun Content(
    viewModel: MenuOrderingViewModel,
    state: MenuOrderingScreenState,
    standardNavigator: StandardNavigator
) {
    val view = LocalView.current
    // Created once, without a key; the effect below keeps it in step with later emissions.
    val favoritesItemsState = remember { mutableStateOf(state.favoritesItems.orEmpty()) }
    val otherItems = state.otherItems.orEmpty()
    val removedItems = state.removedItems.orEmpty()

    // Runs after composition, so a newly emitted list reaches the local state one frame late. Any
    // emission, including the one that follows `changeMenuItemsOrder`, overwrites the local order.
    LaunchedEffect(state.favoritesItems) {
        favoritesItemsState.value = state.favoritesItems.orEmpty()
    }

    val lazyListState = rememberLazyListState()
    // Header items precede the favourites in this column, so lazy indices are offset. Positions
    // are therefore found by matching keys against item ids: with one header, lazy index 1 is
    // `favourites[0]`.
    val reorderableLazyListState = rememberReorderableLazyListState(lazyListState) { from, to ->
        val toIndex = favoritesItemsState.value.indexOfFirst { it.id == to.key }
        val fromIndex = favoritesItemsState.value.indexOfFirst { it.id == from.key }
        favoritesItemsState.value = favoritesItemsState.value.toMutableList().apply {
            add(toIndex, removeAt(fromIndex))
        }
        // A light tick on each step that passes another row, on API 34 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            view.performHapticFeedback(HapticFeedbackConstants.SEGMENT_FREQUENT_TICK)
        }
    }

    LazyColumn(
        state = lazyListState,
        modifier = Modifier.fillMaxSize(),
    ) {
        // Always-present heading above the favourites.
        item {
            ListHeader(
                model = ListHeaderVo(StringModel.Resource(R.string.settings_menu_order_list_favorite_header))
            )
        }
        // An extra small header takes the place of the rows when no favourites exist.
        if (favoritesItemsState.value.isEmpty()) {
            item {
                ListHeader(
                    model = ListHeaderVo(
                        StringModel.Resource(R.string.settings_menu_order_list_header),
                        variant = ListHeaderVo.Variant.S
                    )
                )
            }
        }

        // Favorite sections
        itemsIndexed(favoritesItemsState.value, key = { _, menuItem -> menuItem.id }) { _, menuItem ->
            ReorderableItem(reorderableLazyListState, key = menuItem.id) {
                // Only favourite rows are reorderable; in edit mode the whole row serves as the
                // drag handle and offers the remove button.
                ReordableMenuListItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(CtTheme.colors.bg),
                    viewModel = viewModel,
                    item = menuItem,
                    editMode = state.editModeEnabled,
                    draggableHandleModifier = Modifier.draggableHandle(
                        onDragStopped = {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                // On API 34 and above, a haptic marks the end of the drag before
                                // the local order is committed.
                                view.performHapticFeedback(HapticFeedbackConstants.GESTURE_END)
                            }
                            viewModel.changeMenuItemsOrder(favoritesItemsState.value)
                        },
                    ),
                    standardNavigator = standardNavigator,
                )
            }
        }

        // "Popular" section
        item(key = "popular-removed") {
            // One stable keyed lazy item, so the section can animate in and out as the removed
            // list turns non-empty or empty.
            AnimatedVisibility(
                visible = removedItems.isNotEmpty(),
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut(),
            ) {
                // The removed items are composed all at once inside this single lazy item, not
                // lazily one by one.
                Column {
                    HorizontalDivider()
                    Spacer(Modifier.height(16.dp))
                    Text(
                        text = stringResource(R.string.settings_menu_order_removed_popular_desc),
                        color = CtTheme.colors.onBgSecondary,
                        style = CtTheme.typography.body14regular,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    )
                    Spacer(Modifier.height(8.dp))
                    // Rendered as plain rows with no drag support.
                    removedItems.forEach { menuItem ->
                        StandardMenuListItem(
                            modifier = Modifier.fillMaxWidth(),
                            viewModel = viewModel,
                            item = menuItem,
                            editMode = state.editModeEnabled,
                            standardNavigator = standardNavigator,
                        )
                    }
                }
            }
        }

        // "Other" section
        for (menuItem in otherItems) {
            // Each group gets separate keyed header and body items, so expanding one group does
            // not shift the keys of the others.
            item(key = "section-header-${menuItem.id}") {
                AnimatedVisibility(
                    visible = menuItem.children.isNotEmpty(),
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    // A group with no children hides its header; `itemsCount` shows the child
                    // count.
                    CollapsibleMenuListHeader(
                        modifier = Modifier.fillMaxWidth(),
                        title = menuItem.title,
                        expanded = state.expandedLists[menuItem.id] ?: false,
                        onExpandedChange = { viewModel.toggleExpanded(menuItem.id) },
                        itemsCount = menuItem.children.size
                    )
                }
            }
            item(key = "section-body-${menuItem.id}") {
                // A group whose id has no entry in the map counts as collapsed.
                val expanded  = state.expandedLists[menuItem.id] ?: false
                AnimatedVisibility(
                    visible = expanded,
                    enter = expandVertically(),
                    exit = shrinkVertically()
                ) {
                    // `animateContentSize` smooths changes in the number of children while the
                    // body is open.
                    Column(modifier = Modifier.fillMaxWidth().animateContentSize()) {
                        menuItem.children.forEach { item ->
                            StandardMenuListItem(
                                modifier = Modifier.fillMaxWidth(),
                                viewModel = viewModel,
                                item = item,
                                editMode = state.editModeEnabled,
                                standardNavigator = standardNavigator,
                            )
                        }
                    }
                }
            }
        }

        // "Reset" button
        item {
            // Heading for the reset section at the end of the list.
            ListHeader(model = ListHeaderVo(StringModel.Resource(R.string.settings_menu_order_section_default)))
        }
        item {
            // The reset row always comes last.
            ResetListItem(viewModel = viewModel)
        }
    }
}

/**
 * A full-width tappable row that asks the view model to restore the default order.
 */
@Composable
private fun ResetListItem(
    viewModel: MenuOrderingViewModel,
) {
    Column {
        HorizontalDivider()
        // `clickable` comes before `height` and `padding`, so the whole 56 dp row, padding
        // included, responds to taps.
        Box(
            modifier = Modifier
                .clickable(role = Role.Button) {
                    // The new order reaches this screen only through a later state emission.
                    viewModel.resetItemsOrder()
                }
                .height(56.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Drawn in the disabled text colour, though the row remains clickable.
            Text(
                text = stringResource(R.string.settings_menu_order_reset),
                color = CtTheme.colors.onBgDisabled,
                style = CtTheme.typography.body16semibold,
                modifier = Modifier,
            )
        }
        // Leaves space below the last row at the bottom of the list.
        Spacer(Modifier.height(24.dp))
    }
}
