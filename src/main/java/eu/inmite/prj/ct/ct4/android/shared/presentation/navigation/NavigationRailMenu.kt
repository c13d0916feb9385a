/*
 * Draws a vertical navigation rail with one item per menu destination. It observes the
 * controller's current back stack entry as state, so the rail recomposes after each navigation and
 * re-highlights the matching item. Selection uses the same route-class check over the destination
 * hierarchy as NavigationMenuItems. Clicking an item navigates through navigateToMenuDestination.
 * The item colors are built inline with the same values as getBarMenuColors, so any color change
 * must be made in both places. Labels use caption12 here instead of caption12semibold.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.navigation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.ktx.navigateToMenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.ui.theme.CtTheme

/**
 * There is no modifier parameter, so callers cannot size or pad the rail from outside.
 */
@Composable
fun NavigationRailMenu(
    standardNavController: StandardNavController,
    menuDestinations: List<MenuDestination<*>>
) {
    // The transparent container lets the parent's background show through. The rail content is a
    // column scope, which is what makes Modifier.weight usable for the spacers below.
    NavigationRail(
        containerColor = Color.Transparent,
        header = {

        },
        content = {
            val navBackStackEntry by standardNavController.navController.currentBackStackEntryAsState()
            val currentDestination = navBackStackEntry?.destination
            // Equal-weight spacers keep the items vertically centered in the rail
            Spacer(modifier = Modifier.weight(1f))
            menuDestinations.forEach { menuDestination ->
                val selected =
                    currentDestination?.hierarchy?.any { it.hasRoute(menuDestination.route::class) } == true
                // Keying remember on the controller and the destination keeps the same click
                // lambda across recompositions triggered by back stack changes. A new lambda is
                // only created when either key changes.
                val onClick = remember(standardNavController, menuDestination) {
                    { standardNavController.navigateToMenuDestination(menuDestination) }
                }
                // Before the navigation graph has an entry, navBackStackEntry is null, so no item
                // is selected. Labels are shown on every item, not just the selected one.
                NavigationRailItem(
                    selected = selected,
                    onClick = onClick,
                    icon = {
                        Icon(
                            painter = painterResource(id = menuDestination.icon),
                            contentDescription = stringResource(menuDestination.title)
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(menuDestination.title),
                            style = CtTheme.typography.caption12,
                        )
                    },
                    alwaysShowLabel = true,
                    colors = NavigationRailItemDefaults.colors(
                        selectedIconColor = CtTheme.colors.accent,
                        selectedTextColor = CtTheme.colors.accent,
                        indicatorColor = CtTheme.colors.accent.copy(alpha = 0.20f),
                        unselectedIconColor = CtTheme.colors.onBgSecondary,
                        unselectedTextColor = CtTheme.colors.onBgSecondary,
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    )
}
