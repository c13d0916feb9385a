/*
 * Builds the entries of an adaptive navigation suite from a list of menu destinations, and
 * supplies the themed colors those entries use. NavigationMenuItems does not draw anything itself.
 * It returns a builder lambda, and the suite's scope runs that lambda to add one item per
 * destination. Each item is marked selected from the current destination, and clicking it
 * navigates through the shared controller. The caller passes getBarMenuColors() as the colors
 * argument, so bar and rail layouts share one palette.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.navigation

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToMenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * Items are only added when the suite scope invokes the returned lambda. They keep the order of
 * menuDestinations, and an empty list yields no items.
 */
fun NavigationMenuItems(
    standardNavController: StandardNavController,
    currentDestination: NavDestination?,
    colors: NavigationSuiteItemColors,
    menuDestinations: List<MenuDestination<*>>
): NavigationSuiteScope.() -> Unit = {

    menuDestinations.forEach { menuDestination ->
        val selected: Boolean = currentDestination?.hierarchy?.any { it.hasRoute(menuDestination.route::class) } == true
        // An item counts as selected when any destination in the current hierarchy (the screen and
        // its parent graphs) has the destination's route class. A nested screen inside a menu
        // graph therefore keeps that tab highlighted. Matching is by class, so route arguments are
        // ignored, and a null current destination selects nothing.
        item(
            selected = selected,
            onClick = { standardNavController.navigateToMenuDestination(menuDestination) },
            icon = {
                Icon(
                    painter = painterResource(id = menuDestination.icon),
                    contentDescription = stringResource(menuDestination.title)
                )
            },
            label = {
                Text(
                    text = stringResource(menuDestination.title),
                    style = CtTheme.typography.caption12semibold,
                )
            },
            alwaysShowLabel = true,
            colors = colors
        )
    }
}

/**
 * Must be called from composition because it reads CtTheme colors. Selected items use the accent
 * color, and the indicator uses the accent at 20% alpha.
 */
@Composable
fun getBarMenuColors(): NavigationSuiteItemColors {
    // Bar and rail receive identical values, so switching layout keeps the same look. Drawer item
    // colors are not passed, so those stay at library defaults.
    return NavigationSuiteDefaults.itemColors(
        navigationBarItemColors = NavigationBarItemDefaults.colors(
            selectedIconColor = CtTheme.colors.accent,
            selectedTextColor = CtTheme.colors.accent,
            indicatorColor = CtTheme.colors.accent.copy(alpha = 0.20f),
            unselectedIconColor = CtTheme.colors.onBgSecondary,
            unselectedTextColor = CtTheme.colors.onBgSecondary,
        ),
        navigationRailItemColors = NavigationRailItemDefaults.colors(
            selectedIconColor = CtTheme.colors.accent,
            selectedTextColor = CtTheme.colors.accent,
            indicatorColor = CtTheme.colors.accent.copy(alpha = 0.20f),
            unselectedIconColor = CtTheme.colors.onBgSecondary,
            unselectedTextColor = CtTheme.colors.onBgSecondary,
        )
    )
}
