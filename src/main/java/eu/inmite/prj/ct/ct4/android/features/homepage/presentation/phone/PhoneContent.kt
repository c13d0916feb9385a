/*
 * Builds the phone layout of the homepage: a failed-refresh banner sits above a Scaffold, and the
 * Scaffold's top bar, padding and list items change depending on whether the state carries a main
 * opener. When an opener is present, the hero item's measured height and the shared list scroll
 * position feed an animated hero state. That state drives the mobile toolbar, the sticky section
 * menu's offset and the top gradient's alpha. Without an opener, a toolbar with menu is shown and
 * the list is padded below it. Both pull-to-refresh and the banner's retry call forceRefresh, and
 * feed components are emitted into the same LazyColumn after any hero items.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.phone

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageScreenState
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageViewModel
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.AnimatedToolbarMobile
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.AnimatedToolbarWithMenu
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.OldDataDisclaimer
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared.SectionMenuMobile
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.statusBarHeight
import eu.inmite.prj.ct.ct4.android.shared.core.ktx.toDp
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.presentation.common.TopSafetyGradient
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.ComponentSupportViews
import eu.inmite.prj.ct.ct4.android.shared.presentation.other.PullToRefreshBoxWithIndicator
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.MainOpenerResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueComponentResolver
import eu.inmite.prj.ct.ct4.android.shared.presentation.queue.QueueResolverType
import eu.inmite.prj.ct.ct4.android.shared.presentation.state.ComponentScreenState
import eu.inmite.prj.ct.ct4.android.ui.state.AnimatedHeroState
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppState

@Composable
fun PhoneContent(
    standardNavigator: StandardNavigator,
    viewModel: HomepageViewModel,
    state: HomepageScreenState,
    appState: AppState
) {
    // The Saver keeps the scroll position across configuration changes, and this single state is
    // shared by the toolbars, the hero state and the list, so all of them react to the same
    // scroll.
    val listState = rememberSaveable(saver = LazyListState.Saver) { LazyListState() }
    // Stays 0.dp until the hero item is first measured, and is updated on every size change of
    // that item.
    val openerHeight = remember { mutableStateOf(0.dp) } // store current opener height
    val density = LocalDensity.current
    val orientation = LocalConfiguration.current.orientation

    // heroState is null exactly when mainOpener is null, and each later heroState!! is reached
    // only inside a mainOpener != null branch.
    val heroState = if (state.mainOpener != null) rememberAnimatedHeroState(listState, openerHeight.value) else null

    Surface {
        Column(modifier = Modifier.animateContentSize()) {
            // The banner appears only while refreshFailed is true, and animateContentSize on the
            // enclosing Column animates the Scaffold being pushed down or pulled back up.
            AnimatedVisibility(visible = state.refreshFailed) {
                val context = LocalContext.current
                // Top padding equals the status bar height converted to dp, so the banner text
                // clears the status bar. zIndex lifts the banner above its siblings.
                OldDataDisclaimer(
                    modifier = Modifier
                        .zIndex(1f)
                        .fillMaxWidth()
                        .background(CtTheme.colors.surface)
                        .padding(top = context.statusBarHeight().toDp())
                        .padding(horizontal = 16.dp, vertical = 19.dp),
                    onTryAgainClick = { viewModel.forceRefresh() }
                )
            }
            // The top bar follows the same opener check as the list, so the hero animation and the
            // toolbar always switch together.
            Scaffold(
                topBar = {
                    if (state.mainOpener != null) {
                        AnimatedToolbarMobile(heroState!!, listState)
                    } else {
                        AnimatedToolbarWithMenu(state, standardNavigator, listState)
                    }
                }
            ) {
                // The cast is unchecked because generic type arguments are erased, so it cannot
                // fail at runtime here. The Scaffold's bottom padding is forwarded to the support
                // views.
                @Suppress("UNCHECKED_CAST")
                ComponentSupportViews(
                    viewModel as BaseComponentViewModel<ComponentScreenState>,
                    state,
                    it.calculateBottomPadding(),
                )
                // Top padding is applied only without an opener, so the hero content starts under
                // the top bar area instead of below it.
                PullToRefreshBoxWithIndicator(
                    modifier = Modifier
                        .background(CtTheme.colors.bg)
                        .padding(top = if (state.mainOpener == null) it.calculateTopPadding() else 0.dp)
                        .fillMaxSize(),
                    isRefreshing = state.isContentRefreshing,
                    onRefresh = viewModel::forceRefresh
                ) {
                    if (state.mainOpener != null) {
                        // The gradient's alpha is the inverse of safetyAlpha; for example,
                        // safetyAlpha 0.25 gives an opacity of 0.75.
                        TopSafetyGradient(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .zIndex(1f)
                                .alpha(1 - heroState!!.safetyAlpha.value)
                        )
                    }
                    // Hero items, when present, come first, and the component queue items follow
                    // in the same list, so one listState tracks the scroll of both.
                    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                        if (state.mainOpener != null) {
                            item(contentType = "hero") {
                                Box(modifier = Modifier
                                    .fillMaxWidth()
                                    .onSizeChanged {
                                        // onSizeChanged reports pixels, which are converted
                                        // through the current density; for example, 900 px at
                                        // density 3 stores 300.dp.
                                        openerHeight.value = with(density) { it.height.toDp() }
                                    }) {
                                    // If there are no saved articles, the saved list becomes an
                                    // empty id list rather than null.
                                    MainOpenerResolver(
                                        state.mainOpener,
                                        appState.savedArticles?.map { it.id }.orEmpty(),
                                        standardNavigator,
                                        viewModel,
                                        viewModel.stateComponentInteractionListener
                                    )
                                }
                            }
                            // The sticky header pins the section menu once the list scrolls past
                            // it. IntOffset is in pixels, so menuOffset shifts the menu vertically
                            // by that many pixels.
                            stickyHeader(contentType = "sticky") {
                                Column(
                                    modifier = Modifier
                                        .offset { IntOffset(0, heroState!!.menuOffset.value) }
                                        .zIndex(1f)
                                ) {
                                    SectionMenuMobile(state, standardNavigator, heroState!!)
                                }
                            }
                        }

                        // Components are emitted only when both the content data and its component
                        // list are non-null; otherwise the list holds only the hero items, if any.
                        state.homepageContent.data?.let {
                            it.components?.let { components ->
                                QueueComponentResolver(
                                    Modifier,
                                    QueueResolverType.NEWS,
                                    false,
                                    components,
                                    standardNavigator,
                                    null,
                                    orientation,
                                    if (state.mainOpener != null) 2 else 1,
                                    appState.savedArticles?.map { it.id }.orEmpty(),
                                    appState.remindersList,
                                    viewModel.stateComponentInteractionListener,
                                    viewModel,
                                    viewModel::onArticleFeedLoadMore,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Delegates by fully qualified name because this private function shares its name with the
 * ui.state function; an unqualified call would resolve to itself.
 */
@Composable
private fun rememberAnimatedHeroState(listState: LazyListState, openerHeight: Dp): AnimatedHeroState {
    return eu.inmite.prj.ct.ct4.android.ui.state.rememberAnimatedHeroState(listState, openerHeight)
}
