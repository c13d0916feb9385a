/*
 * Builds two levels of Compose navigation. MainNavHost is the outer host, which picks between a
 * force-update flow, an onboarding flow and the StandardScreens entry. StandardAppNavHost is a
 * separate host with its own controller that registers the home, flash, live, podcasts and "my"
 * graphs. Screens never get a raw NavHostController. They get MainNavController or
 * StandardNavController wrappers, which tie each screen to the outer or the inner host.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import eu.inmite.prj.ct.ct4.android.MainScreen
import eu.inmite.prj.ct.ct4.android.features.forceupdate.presentation.ForceUpdateScreen
import eu.inmite.prj.ct.ct4.android.features.onboarding.presentation.OnboardingScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ForceUpdateNavScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ForceUpdateRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.OnboardingNavScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.OnboardingRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StandardDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.StandardScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardStartDestinationArg
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StartDestinationArg

@Composable
fun MainNavHost(
    mainNavController: NavHostController,
    startDestination: StartDestinationArg,
    standardStartDestinationArg: StandardStartDestinationArg
) {

    // The StartDestinationArg decides which of the three top-level entries opens first.
    NavHost(
        navController = mainNavController,
        startDestination = startDestination.startingDestination
    ) {
        // This is a nested graph, so navigating to ForceUpdateNavScreen lands on ForceUpdateRoot,
        // its declared start.
        navigation<ForceUpdateNavScreen>(
            startDestination = ForceUpdateRoot()
        ) {
            composable<ForceUpdateRoot> {
                // The screen gets the outer controller through a wrapper, so it navigates between
                // the top-level flows.
                ForceUpdateScreen(MainNavController(mainNavController))
            }
        }

        navigation<OnboardingNavScreen>(
            startDestination = OnboardingRoot()
        ) {
            composable<OnboardingRoot> {
                OnboardingScreen(MainNavController(mainNavController))
            }
        }

        // standardStartDestinationArg is not used by this host and is only handed on to
        // MainScreen.
        composable<StandardScreens> {
            MainScreen(mainNavController, standardStartDestinationArg = standardStartDestinationArg)
        }
    }
}

@Composable
fun StandardAppNavHost(
    startDestination: StandardDestination?,
    standardNavController: NavHostController,
    parentNavController: NavController,
    modifier: Modifier = Modifier,
) {
    // Falls back to the home graph when no start destination is given
    val normalizedStartDestination = startDestination ?: HomeScreens
    NavHost(
        navController = standardNavController,
        startDestination = normalizedStartDestination,
        modifier = modifier,
    ) {
        // Only the home graph also receives the parent controller, wrapped as MainNavController,
        // so it can navigate on the outer host.
        homeNavGraph(
            standardNavController = StandardNavController(standardNavController),
            mainNavController = MainNavController(parentNavController),
        )
        // Each graph gets its own StandardNavController instance, but all of them wrap the same
        // inner controller.
        flashNavGraph(StandardNavController(standardNavController))
        liveNavGraph(StandardNavController(standardNavController))
        podcastsNavGraph(StandardNavController(standardNavController))
        myNavGraph(StandardNavController(standardNavController))
    }
}
