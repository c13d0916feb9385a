/*
 * Sends the main nav controller to one of two top-level graphs, the forced-update screen or the
 * standard screens. Both go through navigateToRoot, so either call clears the whole back stack and
 * the user cannot go back into the other graph.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.ktx

import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ForceUpdateNavScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StandardScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StartDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController

fun MainNavController.navigateToForceUpdate() = navigateToRoot(ForceUpdateNavScreen)

fun MainNavController.navigateToMain() = navigateToRoot(StandardScreens)

/**
 * Replaces the whole top-level back stack with [destination]; a second call for the graph already
 * shown keeps the one copy.
 */
private fun MainNavController.navigateToRoot(destination: StartDestination) {
    navController.navigate(destination) {
        popUpTo(navController.graph.id) { inclusive = true }
        launchSingleTop = true
    }
}
