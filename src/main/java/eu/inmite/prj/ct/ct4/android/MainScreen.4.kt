package eu.inmite.prj.ct.ct4.android

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuite
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import eu.inmite.prj.ct.ct4.android.shared.analytics.events.ItemInteractionEvent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.remoteconfig.InAppMessage
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.presentation.navigation.NavigationMenuItems
import eu.inmite.prj.ct.ct4.android.shared.presentation.navigation.NavigationRailMenu
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme
import eu.inmite.prj.ct.ct4.android.ui.theme.InvertedColorMode

@Composable
private fun mainScreenRailContent(
    isTopLevel: Boolean,
    navRailWidth: Float,
    contentTransition: State<Float>,
    presetMainNavController: NavHostController,
    navigationMenuItems: List<MenuDestination>,
) {
    // The outer Box paints the theme background behind the rail while it animates in or out.
    Box(
        modifier = Modifier
            .background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        // The rail is shown only while isTopLevel is true. The width lambdas are remembered, so
        // each recomposition reuses the same instances.
        AnimatedVisibility(
            isTopLevel,
            enter = expandHorizontally(initialWidth = remember { { -it } }),
            exit = shrinkHorizontally(targetWidth = remember { { -it } }),
        ) {
            // The rail slides out to the left and fades as the content transition progresses.
            Box(
                modifier = Modifier
                    .offset(x = (-navRailWidth).dp * contentTransition.value)
                    .graphicsLayer {
                        // Offset and alpha both scale with contentTransition.value. With
                        // navRailWidth 80 and a value of 0.5, the rail sits at -40dp with alpha
                        // 0.5. At 1 it is moved left by its full width and fully transparent.
                        alpha = 1f - contentTransition.value
                    }.background(CtTheme.colors.bg),
                contentAlignment = Alignment.TopStart
            ) {
                NavigationRailMenu(
                    StandardNavController(presetMainNavController),
                    navigationMenuItems,
                )
            }
        }
    }
}

@Composable
private fun AnimatedVisibilityScope.mainScreenSuiteContent(
    navSuiteType: NavigationSuiteType,
    presetMainNavController: NavHostController,
    destination: NavDestination?,
    itemColors: NavigationSuiteItemColors,
    navigationMenuItems: List<MenuDestination>,
) {
    Box(
        modifier = Modifier
            .background(CtTheme.colors.bg),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the navigation bar container colour is overridden, to the theme background. Other
        // suite layouts keep their default colours.
        NavigationSuite(
            layoutType = navSuiteType,
            colors = NavigationSuiteDefaults.colors(
                navigationBarContainerColor = CtTheme.colors.bg
            ),
            content = NavigationMenuItems(
                StandardNavController(presetMainNavController),
                destination,
                itemColors,
                navigationMenuItems,
            ),
        )
    }
}

@Composable
private fun InAppMessageComponent(
    modifier: Modifier,
    onCloseClick: () -> Unit,
    inAppMessage: InAppMessage?,
    analyticsOnLinkClick: (ItemInteractionEvent) -> Unit,
    standardNavController: StandardNavController,
) {
    // Nothing is drawn when inAppMessage is null.
    inAppMessage?.let {
        // The message is drawn in inverted colours.
        InvertedColorMode {
            InAppMessage(
                modifier = modifier,
                mainNavController = standardNavController,
                message = inAppMessage,
                onCloseClick = {
                    onCloseClick()
                },
            )
        }
    }
}
