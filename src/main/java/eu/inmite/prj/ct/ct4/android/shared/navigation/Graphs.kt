package eu.inmite.prj.ct.ct4.android.shared.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.features.articledetail.presentation.ArticleDetailScreen
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.FlashScreen
import eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail.FlashDetailScreen
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.HomepageScreen
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.PlaceholderScreen
import eu.inmite.prj.ct.ct4.android.features.homepage.presentation.queue.QueueDetailScreen
import eu.inmite.prj.ct.ct4.android.features.live.presentation.LiveScreen
import eu.inmite.prj.ct.ct4.android.features.media.presentation.view.MediaScreen
import eu.inmite.prj.ct.ct4.android.features.media.presentation.view.podcasts.PodcastsScreen
import eu.inmite.prj.ct.ct4.android.features.media.presentation.view.records.ProgramRecordsScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.aboutapp.AboutAppScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies.CookieConsentDetailScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies.CookieSdkListScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.cookies.CookiesMainScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.debug.DebugScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.MenuOrderingScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.notification.NotificationScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders.ReminderScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.savedarticles.SavedArticlesScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.textsize.TextSizeScreen
import eu.inmite.prj.ct.ct4.android.features.my.presentation.videoquality.VideoQualityScreen
import eu.inmite.prj.ct.ct4.android.features.tvp.presentation.TvProgramScreen
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.plannedprogramdetail.view.PlannedProgramDetailScreen
import eu.inmite.prj.ct.ct4.android.features.videodetail.presentation.videodetail.view.VideoDetailScreen
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation.decodeVideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation.videoGridPayloadVm
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view.VideoGridScreen
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.viewmodel.VideoGridViewModel
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.HomeSection
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.LiveRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.LiveScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MediaRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MediaScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyAboutApp
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesMainScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesSdkDetailScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesSdkListScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyDebug
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyNotificationsSettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyReminders
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyRoot
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MySavedArticles
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyScreens
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MySectionsSettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyTextSizeSettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyVideoQualitySettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.PlannedProgramDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.Podcasts
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ProgramRecords
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.QueueDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.TvProgram
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.VideoDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.VideoGrid
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.MainNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

fun NavGraphBuilder.homeNavGraph(standardNavController: StandardNavController, mainNavController: MainNavController) {
    // The start destination is a HomeRoot built with its default arguments, so navigating to
    // HomeScreens opens HomeRoot with those defaults.
    navigation<HomeScreens>(startDestination = HomeRoot()) {
        composable<HomeRoot> {
            // Only the homepage receives the main controller. Every other destination in this
            // graph navigates through the standard one.
            HomepageScreen(
                navControllerStandard = standardNavController,
                navControllerMain = mainNavController
            )
        }
        composable<HomeSection> {
            PlaceholderScreen("Section")
        }
        composable<ArticleDetail> {
            ArticleDetailScreen(
                navController = standardNavController
            )
        }
        composable<QueueDetail> {
            QueueDetailScreen(
                navController = standardNavController
            )
        }
        composable<PlannedProgramDetail> {
            PlannedProgramDetailScreen(
                navController = standardNavController
            )
        }
        composable<VideoDetail> {
            VideoDetailScreen(
                navController = standardNavController
            )
        }
        composable<VideoGrid> { entry ->
            val destination = entry.toRoute<VideoGrid>()
            // Resolved by the "VideoGridMoshi" qualifier, not the default Moshi binding. Koin
            // throws if no definition with that qualifier exists. The lookup repeats on every
            // recomposition.
            val moshi = KoinJavaComponent.getKoin().get<Moshi>(named("VideoGridMoshi"))
            // Keyed on the raw JSON so recomposition does not decode it again. A different
            // requestJson yields a new request, which restarts the effect below.
            val request = remember(destination.requestJson) {
                decodeVideoGridRequest(moshi, destination.requestJson)
            }
            // Built once per back stack entry, so two VideoGrid entries on the stack never share a
            // payload object.
            val payloadVm = remember(entry) {
                videoGridPayloadVm(standardNavController.navController)
            }
            // No owner is passed, so this view model is scoped to this VideoGrid entry and each
            // VideoGrid on the stack gets its own.
            val viewModel: VideoGridViewModel = koinViewModel()
            // Init runs on first composition and again whenever request changes. It also runs
            // again when the composition is recreated while the view model survives, so it can be
            // called more than once on the same instance.
            LaunchedEffect(request) {
                viewModel.init(request, payloadVm, standardNavController)
            }
            VideoGridScreen(
                navController = standardNavController,
                viewModel = viewModel,
            )
        }
    }
}

fun NavGraphBuilder.flashNavGraph(standardNavController: StandardNavController) {
    navigation<FlashScreens>(startDestination = FlashRoot()) {
        composable<FlashRoot> {
            FlashScreen(
                navController = standardNavController
            )
        }
        composable<FlashDetail> {
            FlashDetailScreen(
                navController = standardNavController
            )
        }
    }
}

fun NavGraphBuilder.liveNavGraph(standardNavController: StandardNavController) {
    navigation<LiveScreens>(startDestination = LiveRoot()) {
        composable<LiveRoot> {
            LiveScreen(
                navController = standardNavController
            )
        }
        composable<TvProgram> {
            TvProgramScreen(
                navController = standardNavController
            )
        }
    }
}

fun NavGraphBuilder.podcastsNavGraph(standardNavController: StandardNavController) {
    navigation<MediaScreens>(startDestination = MediaRoot()) {
        composable<MediaRoot> {
            MediaScreen(navController = standardNavController)
        }
        composable<ProgramRecords> {
            ProgramRecordsScreen(navController = standardNavController)
        }
        composable<Podcasts> {
            PodcastsScreen(navController = standardNavController)
        }
    }
}

fun NavGraphBuilder.myNavGraph(standardNavController: StandardNavController) {
    navigation<MyScreens>(startDestination = MyRoot()) {
        // Every destination below that passes vm shares one MyScreenViewModel through the
        // MyScreens graph entry, so state changed on a settings or cookies screen is seen here
        // without reloading.
        composable<MyRoot> { entry ->

            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)

            MyScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MySavedArticles> { entry ->

            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            SavedArticlesScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyReminders> {
            ReminderScreen(standardNavController)
        }
        composable<MySectionsSettings> {
            MenuOrderingScreen(navController = standardNavController)
        }
        composable<MyVideoQualitySettings> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            VideoQualityScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyTextSizeSettings> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            TextSizeScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyAboutApp> {
            AboutAppScreen(navController = standardNavController)
        }
        composable<MyDebug> {
            DebugScreen(navController = standardNavController)
        }
        composable<MyCookiesMainScreen> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            CookiesMainScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyCookiesSdkListScreen> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            CookieSdkListScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyCookiesSdkDetailScreen> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            CookieConsentDetailScreen(
                navController = standardNavController,
                vm = vm
            )
        }
        composable<MyNotificationsSettings> { entry ->
            val vm: MyScreenViewModel = entry.sharedViewModel(standardNavController.navController)
            NotificationScreen(
                vm = vm,
                navController = standardNavController
            )
        }
    }
}

// Scopes the view model to the parent graph's back stack entry, or to the current owner when there is no parent route.
@Composable
inline fun <reified T : ViewModel> NavBackStackEntry.sharedViewModel(
    navController: NavController
): T {
    // A destination whose parent has no route gets a view model scoped to the current
    // LocalViewModelStoreOwner, so nothing is shared in that case.
    val parentRoute = destination.parent?.route ?: return koinViewModel<T>()
    // The lookup runs once per entry, controller and route. getBackStackEntry throws if no entry
    // with parentRoute is on the back stack, so this must only be called from a destination nested
    // inside that graph while the graph is on the stack.
    val parentEntry = remember(this, navController, parentRoute) {
        navController.getBackStackEntry(parentRoute)
    }
    // Every destination in the same nested graph resolves to the same parent entry, so they all
    // share one instance of T. It lives until that graph's entry leaves the back stack, not just
    // until the current screen is popped.
    return koinViewModel<T>(viewModelStoreOwner = parentEntry)
}
