/*
 * Extension functions on StandardNavController that turn app-level navigation requests into calls
 * on its wrapped navController, mostly by pushing a typed destination object. Switching between
 * menu destinations resets the back stack to the graph root while saving and restoring
 * per-destination state. The article path avoids stacking a second article detail, and the video
 * grid path builds a request, keeps manual video lists in a payload holder, and serializes the
 * request with a Moshi instance taken from Koin. handleDeeplinkEvent maps each deep link event
 * onto these same helpers.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.ktx

import android.content.Context
import androidx.navigation.NavDestination.Companion.hasRoute
import com.squareup.moshi.Moshi
import eu.inmite.prj.ct.ct4.android.features.videogrid.domain.VideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation.encodeVideoGridRequest
import eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.navigation.videoGridPayloadVm
import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.ArticleDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashDetail
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MenuDestination
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyAboutApp
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesMainScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesSdkDetailScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyCookiesSdkListScreen
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyDebug
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyNotificationsSettings
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MyReminders
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.MySavedArticles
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
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.DeepLinkEvent
import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueKind
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavController
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigatorImpl
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

/**
 * Popping up to the graph id clears everything above the graph root. saveState keeps the popped
 * entries' state, and restoreState brings back what was saved for the target destination.
 * launchSingleTop stops a second copy of a destination that is already on top, so switching tabs
 * returns each tab to where it was left.
 */
fun StandardNavController.navigateToMenuDestination(destination: MenuDestination<*>) {
    navController.navigate(destination.route) {
        popUpTo(navController.graph.id) {
            saveState = true
        }
        launchSingleTop = true
        restoreState = true
    }
}

/**
 * Each call builds a new StandardNavigatorImpl around this controller and the given context.
 */
fun StandardNavController.asNavigator(context: Context): StandardNavigator {
    return StandardNavigatorImpl(this, context)
}

/**
 * This and the following screen helpers push a new entry with default options, so calling one
 * twice in a row stacks two copies of the same screen.
 */
fun StandardNavController.navigateToSettingsSections() {
    navController.navigate(MySectionsSettings())
}

fun StandardNavController.navigateToReminders() {
    navController.navigate(MyReminders())
}

fun StandardNavController.navigateToNotificationSettings() {
    navController.navigate(MyNotificationsSettings())
}

fun StandardNavController.navigateToSettingsTextSize() {
    navController.navigate(MyTextSizeSettings())
}

fun StandardNavController.navigateToSettingsVideoQuality() {
    navController.navigate(MyVideoQualitySettings())
}

fun StandardNavController.navigateToDebug() {
    navController.navigate(MyDebug())
}

fun StandardNavController.navigateToCookiesMain() {
    navController.navigate(MyCookiesMainScreen())
}

fun StandardNavController.navigateToCookiesSdkList() {
    navController.navigate(MyCookiesSdkListScreen())
}

fun StandardNavController.navigateToCookiesDetailScreen() {
    navController.navigate(MyCookiesSdkDetailScreen())
}

fun StandardNavController.navigateToSavedArticlesScreen() {
    navController.navigate(MySavedArticles())
}

fun StandardNavController.navigateToAboutApp() {
    navController.navigate(MyAboutApp())
}

fun StandardNavController.navigateToArticleDetail(articleId: Int, popCurrent: Boolean = true) {
    // An article detail already on top is replaced instead of stacking another one
    val isArticleDetailOnTop = navController.currentBackStackEntry?.destination?.hasRoute<ArticleDetail>() == true
    // With popCurrent false, an article already on top stays beneath the new one. For example, on
    // ArticleDetail(1), a default call with id 2 pops 1 and pushes 2, so Back skips article 1.
    if (popCurrent && isArticleDetailOnTop) {
        navController.popBackStack()
    }
    navController.navigate(ArticleDetail(articleId))
}

fun StandardNavController.navigateToPlannedProgramDetail(plannedProgramId: Int) {
    navController.navigate(PlannedProgramDetail(plannedProgramId))
}

fun StandardNavController.navigateToVideoDetail(videoId: String) {
    navController.navigate(VideoDetail(videoId))
}

/**
 * Tags and sections share the QueueDetail destination and differ only in QueueKind; the title may
 * be null, as deep links pass it.
 */
fun StandardNavController.navigateToTagDetail(tagId: Int, tagTitle: String?) {
    navController.navigate(QueueDetail(tagId, tagTitle, QueueKind.TAG))
}

fun StandardNavController.navigateToSectionDetail(sectionId: Int, sectionTitle: String?) {
    navController.navigate(QueueDetail(sectionId, sectionTitle, QueueKind.SECTION))
}

fun StandardNavController.navigateToVideoGrid(component: VideoStripComponent, showAsPodcast: Boolean = false) {
    // The qualified Moshi is resolved from Koin on every call; if no definition is registered
    // under that name, Koin throws instead of navigating.
    val moshi = KoinJavaComponent.getKoin().get<Moshi>(named("VideoGridMoshi"))
    // Any mode other than the three handled ones hits the else branch and returns without
    // navigating.
    val request = when (component.mode) {
        VideoStripComponent.VideoStripMode.AUTOMATIC -> VideoGridRequest.Automatic(
            component.title,
            component.sectionId,
            component.tagId,
            component.channel,
            showAsPodcast
        )
        // Missing programme ids become an empty list, so the request never carries null.
        VideoStripComponent.VideoStripMode.SIDP -> VideoGridRequest.Sidp(
            component.title,
            component.programmeIds.orEmpty(),
            component.channel,
            showAsPodcast
        )
        // The video list itself is not encoded into the route. It is stored in the payload holder
        // reached through navController, and only the returned id goes into the request, so the
        // grid screen has to read the list back by that id.
        VideoStripComponent.VideoStripMode.MANUAL -> {
            val payloadId = navController.videoGridPayloadVm().put(component.videoList)
            VideoGridRequest.Manual(
                component.title,
                payloadId,
                showAsPodcast
            )
        }
        else -> return
    }
    // The encoded request travels as a route argument next to the title.
    val encoded = moshi.encodeVideoGridRequest(request)
    navController.navigate(VideoGrid(component.title, encoded))
}

fun StandardNavController.navigateToTvProgram() {
    navController.navigate(TvProgram())
}

/**
 * A null broadcastId makes this call do nothing, while null dates are passed through unchanged.
 */
fun StandardNavController.navigateToTvProgram(broadcastId: String?, programDateIso8601: String?, startDateIso8601: String?) {
    if (broadcastId != null) {
        navController.navigate(TvProgram(broadcastId, programDateIso8601, startDateIso8601))
    }
}

fun StandardNavController.navigateToFlashNewsDetail(flashNewsId: String) {
    navController.navigate(FlashDetail(flashNewsId))
}

/**
 * The Boolean result of navigateUp is discarded.
 */
fun StandardNavController.navigateUp() {
    navController.navigateUp()
}

fun StandardNavController.handleDeeplinkEvent(event: DeepLinkEvent) {
    // Article deep links pass popCurrent false, so an article already open is kept underneath.
    // Section and tag links carry no title, and the tab events use the menu path so the stack is
    // reset as for a tab tap.
    when (event) {
        is DeepLinkEvent.Article -> navigateToArticleDetail(event.id, false)
        is DeepLinkEvent.Section -> navigateToSectionDetail(event.id, null)
        is DeepLinkEvent.Tag -> navigateToTagDetail(event.id, null)
        is DeepLinkEvent.PlannedProgram -> navigateToPlannedProgramDetail(event.id)
        is DeepLinkEvent.HomeTab -> navigateToMenuDestination(MenuDestination.Homepage)
        is DeepLinkEvent.LiveTab -> navigateToMenuDestination(MenuDestination.Live)
        is DeepLinkEvent.TvBroadcast -> navigateToTvProgram(event.id, event.programDateIso8601, event.startDateIso8601)
    }
}

/**
 * This is a plain push like the settings helpers, so repeated calls stack copies.
 */
fun StandardNavController.navigateToProgramRecords() {
    navController.navigate(ProgramRecords())
}

fun StandardNavController.navigateToPodcasts() {
    navController.navigate(Podcasts())
}
