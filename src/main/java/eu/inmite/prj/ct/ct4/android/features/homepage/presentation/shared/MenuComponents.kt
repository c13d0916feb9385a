/*
 * Composables that build the homepage's top bar and section menu for phone and tablet layouts. The
 * phone pieces read alpha and visibility values from AnimatedHeroState, so their backdrops and
 * logo recompose as those values change. The tablet toolbar instead derives its backdrop from
 * whether the LazyListState can scroll backward. Both toolbars take the same list state, so
 * tapping the logo launches a coroutine that scrolls the list to item 0.
 */
package eu.inmite.prj.ct.ct4.android.features.homepage.presentation.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import eu.inmite.prj.ct.ct4.android.R
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageScreenState
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.ui.state.AnimatedHeroState
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

import kotlinx.coroutines.launch

@Composable
fun SectionMenuMobile(
    state: HomepageScreenState,
    standardNavigator: StandardNavigator,
    animatedHeroState: AnimatedHeroState,
) {
    // Reading safetyAlpha.value here ties the backdrop to that state, so the column redraws
    // whenever it changes: at 0 whatever lies behind shows through, and at 1 the surface colour is
    // fully opaque.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CtTheme.colors.surface.copy(alpha = animatedHeroState.safetyAlpha.value)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionMenu(state, standardNavigator)
    }
}

@Composable
fun AnimatedToolbarMobile(
    animatedHeroState: AnimatedHeroState,
    listState: LazyListState
) {
    // This scope is bound to the composition, so a scroll launched from it is cancelled if the
    // toolbar leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The empty clearAndSetSemantics block removes the whole toolbar, logo and its click action
    // included, from the accessibility tree.
    Box(
        modifier = Modifier
            .background(
                CtTheme.colors.surface.copy(
                    alpha = animatedHeroState.menuAlpha.value
                )
            )
            .clearAndSetSemantics { },
        contentAlignment = Alignment.TopStart
    ) {
        // The transparent container lets the Box's alpha-animated surface colour show through the
        // app bar.
        CenterAlignedTopAppBar(
            title = {
                AnimatedVisibility(
                    visible = animatedHeroState.scrolledToEnd.value,
                    enter = fadeIn(tween(1000)),
                    exit = fadeOut(tween(1000)),
                ) {
                    // The logo is shown only while scrolledToEnd is true, fading in and out over
                    // 1000 ms each way, and it can be tapped only while it is visible.
                    Image(
                        painter = painterResource(id = R.drawable.ic_sport_logo_color),
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            coroutineScope.launch {
                                // scrollToItem is a suspend call, hence the launch; it jumps to
                                // the first item without animating.
                                listState.scrollToItem(0)
                            }
                        }
                    )

                }
            },
            modifier = Modifier,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            ),
        )
    }
}

@Composable
fun AnimatedToolbarWithMenu(
    state: HomepageScreenState,
    standardNavigator: StandardNavigator,
    listState: LazyListState,
) {
    val coroutineScope = rememberCoroutineScope()
    // canScrollBackward is false only at the very top of the list, so the bar uses bg there and
    // surface once any content has scrolled under it.
    val color = if (listState.canScrollBackward) CtTheme.colors.surface else CtTheme.colors.bg
    // This animates between the two colours rather than switching abruptly when the scroll
    // position crosses the top.
    val backgroundColor = animateColorAsState(
        targetValue = color,
        label = ""
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CenterAlignedTopAppBar(
            title = {
                Image(
                    painter = painterResource(id = R.drawable.ic_sport_logo_color),
                    contentDescription = "",
                    modifier = Modifier.clickable {
                        coroutineScope.launch {
                            listState.scrollToItem(0)
                        }
                    }
                )
            },
            modifier = Modifier,
            windowInsets = if (state.refreshFailed) WindowInsets(top = 0.dp) else {
                TopAppBarDefaults.windowInsets
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            ),
        )
        // The menu sits inside the same column, so it shares the animated backdrop with the bar.
        SectionMenuTablet(state, standardNavigator)
    }
}

@Composable
fun SectionMenuTablet(
    state: HomepageScreenState,
    standardNavigator: StandardNavigator,
) {
    // Unlike the mobile variant, this column sets no background, so its colour comes from whatever
    // contains it.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionMenu(state, standardNavigator)
    }
}
