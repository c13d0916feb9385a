/*
 * Tests the My tab's view models and use cases, obtained from Koin, against a content server over
 * the content folder with one extra answer for looking up article 301. Most tests change a setting
 * or a list through a view model and then use the local await helper to wait until the screen
 * state or a settings stream shows the change. The cookie tests make the consent endpoint fail by
 * renaming its answer file away and back within the same test, so the order of the renames and of
 * the consent changes matters.
 */
package eu.inmite.prj.ct.ct4.android.features.my

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import contentserver.ContentServer
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.CookiesConsent
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.TextSize
import eu.inmite.prj.ct.ct4.android.features.my.domain.model.VideoQuality
import eu.inmite.prj.ct.ct4.android.features.my.domain.usecase.GetSettingsStreamsUseCase
import eu.inmite.prj.ct.ct4.android.features.my.presentation.MyScreenViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.menuordering.MenuOrderingViewModel
import eu.inmite.prj.ct.ct4.android.features.my.presentation.reminders.ReminderScreenViewModel
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.Reminder
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.model.ReminderType
import eu.inmite.prj.ct.ct4.android.features.tvp.domain.usecase.SetReminderUseCase
import eu.inmite.prj.ct.ct4.android.serveContent
import eu.inmite.prj.ct.ct4.android.shared.cookies.CookieConsentManager
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.cookies.GetCookiesLastSynchronizationSuccessfulUseCase
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.savedarticles.SaveArticleUseCase
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class MyTabTest {
    /**
     * A getter, so each use reads the current Koin instance.
     */
    private val koin get() = GlobalContext.get()
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** Runs the main looper until [value] gives a non-null result. */
    private fun <T> await(value: () -> T?): T {
        // Up to 500 rounds with 20 ms sleeps, so at least 10 seconds pass before the test fails.
        repeat(500) {
            // Idling the main looper runs posted work, so state updates land before each check.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // fail is declared as a Java void method, so the throw gives the function an end of type
        // Nothing; it is never reached.
        fail("timed out")
        throw AssertionError()
    }

    @Test
    fun savedArticlesListWhatWasSavedUntilRemoved() {
        // Saves article 301 by id; its details come from the GetArticlesById answer written in
        // setup.
        runBlocking { koin.get<SaveArticleUseCase>()("301") }
        val vm = koin.get<MyScreenViewModel>()
        // takeIf keeps waiting past a Loaded list that is still empty until the saved article
        // appears.
        val listed = await { (vm.screenState.hydratedSavedArticlesList as? State.Loaded)?.data?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(301), listed.map { it.id })

        vm.removeSavedArticle(301)
        // The removal counts as done once the list is empty.
        await { (vm.screenState.hydratedSavedArticlesList as? State.Loaded)?.data?.takeIf { it.isEmpty() } }
    }

    @Test
    fun textSizeAndVideoQualityAreStored() {
        val vm = koin.get<MyScreenViewModel>()
        // Waits for the quality items so the view model has loaded its settings before anything is
        // changed.
        await { vm.screenState.videoQualityItems }
        vm.onTextSizeChanged(TextSize.LARGE.floatValue)
        vm.onVideoQualitySelected(context, VideoQuality.LOW)

        // The stored values are read back from the settings streams, not only from the screen
        // state.
        val streams = koin.get<GetSettingsStreamsUseCase>()()
        await { runBlocking { streams.textSizeStream.first() }.takeIf { it == TextSize.LARGE } }
        await { runBlocking { streams.videoQualityStream.first() }.takeIf { it == VideoQuality.LOW } }
    }

    @Test
    fun cookieChoiceIsStoredAndPostedToTheConsentServer() {
        val vm = koin.get<MyScreenViewModel>()
        // The analytics item as first shown; its enabled value is the baseline that the steps
        // below toggle.
        val analytics = await { vm.screenState.cookiesConsentsItems?.firstOrNull { it.cookiesConsent == CookiesConsent.ANALYTICS } }
        val wasSynced = koin.get<GetCookiesLastSynchronizationSuccessfulUseCase>()
        // Resolved in the folder the server answers from, set in setup.
        val endpoint = folder.resolve("rest/cookie-consent-processor.json").toFile()

        // The consent server does not answer: the choice is stored, the failed sync recorded.
        endpoint.renameTo(File(endpoint.path + ".off"))
        // Switches analytics to the opposite of its starting value.
        vm.saveCookieConsent(analytics, !analytics.enabled)
        // The screen shows the new value even though the post failed.
        await { vm.screenState.cookiesConsentsItems?.firstOrNull { it.cookiesConsent == CookiesConsent.ANALYTICS && it.enabled != analytics.enabled } }
        await { runBlocking { wasSynced().first() }.takeIf { !it } }

        File(endpoint.path + ".off").renameTo(endpoint)
        // Setting the original value again is a second change, posted while the endpoint answers
        // again.
        vm.saveCookieConsent(analytics, analytics.enabled)
        // The sync flag turns true once a post succeeds.
        await { runBlocking { wasSynced().first() }.takeIf { it } }
    }

    @Test
    fun consentWhosePostFailedIsPostedAgainAtStart() {
        val wasSynced = koin.get<GetCookiesLastSynchronizationSuccessfulUseCase>()
        val endpoint = folder.resolve("rest/cookie-consent-processor.json").toFile()

        // The consent is accepted while the consent server answers 404.
        endpoint.renameTo(File(endpoint.path + ".off"))
        runBlocking { koin.get<CookieConsentManager>().acceptAll() }
        // Read without waiting, so the failed sync must already be recorded when acceptAll
        // returns.
        assertFalse(runBlocking { wasSynced().first() })

        // The app state, built once a start as MainActivity starts, posts it again.
        File(endpoint.path + ".off").renameTo(endpoint)
        // Only obtained, never called: creating the manager is what the test relies on.
        koin.get<AppStateManager>()
        await { runBlocking { wasSynced().first() }.takeIf { it } }
    }

    @Test
    fun pushToggleIsStoredOnlyWithSystemPermission() {
        val vm = koin.get<MyScreenViewModel>()
        val streams = koin.get<GetSettingsStreamsUseCase>()()
        // The shadow lets the test switch the system notification setting.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

        notifications.setNotificationsEnabled(false)
        // Turning push on while system notifications are off asks for permission instead of
        // storing the choice.
        vm.onEnableNotificationsChanged(true, context)
        assertTrue(vm.screenState.showNotificationPermissionDialog)

        notifications.setNotificationsEnabled(true)
        // After the grant the toggle shows as enabled.
        vm.onNotificationPermissionGranted()
        await { vm.screenState.enableNotifications.takeIf { it } }
        vm.onEnableNotificationsChanged(false, context)
        // Turning it off is stored in the breaking notifications stream.
        await { runBlocking { streams.enableBreakingNotifications.first() }.takeIf { !it } }
    }

    @Test
    fun deletedReminderLeavesTheList() {
        // A start one day ahead keeps the notice time, five minutes before start, in the future.
        val start = LocalDateTime.now().plusDays(1)
        val reminder = Reminder(
            "r1", "p1", null, "Hokej", null, start, start.plusHours(2), start.minusMinutes(5),
            ReminderType.FIVE_MINUTES_BEFORE, null, Reminder.ReminderDataType.TV_BROADCAST,
        )
        runBlocking { koin.get<SetReminderUseCase>()(reminder) }
        val vm = koin.get<ReminderScreenViewModel>()
        // The list shows exactly the reminder set above.
        assertEquals(listOf("r1"), await { (vm.screenState.reminders as? State.Loaded)?.data?.takeIf { it.isNotEmpty() } }.map { it.id })

        vm.removeReminder(reminder, context)
        await { (vm.screenState.reminders as? State.Loaded)?.data?.takeIf { it.isEmpty() } }
    }

    @Test
    fun sectionsMovedAndHiddenOnTheOrderingScreenAreStored() {
        // An empty SavedStateHandle, as when the ordering screen is opened without arguments.
        val vm = koin.get<MenuOrderingViewModel> { parametersOf(SavedStateHandle()) }
        // At least two favourites are needed, so that reversing them changes the order.
        val favourites = await { vm.screenState.favoritesItems?.takeIf { it.size >= 2 } }

        // The reversed list becomes the new order.
        vm.changeMenuItemsOrder(favourites.reversed())
        await { vm.screenState.favoritesItems?.takeIf { it.map { it.id } == favourites.reversed().map { it.id } } }
        // Removes what was the first favourite before the reversal.
        vm.removeFavoriteItem(favourites.first())
        // The removed list and the favourites come from separate streams: wait for both.
        val id = favourites.first().id
        // favoritesItems is non-null here, as the earlier waits have already seen it loaded.
        await { vm.screenState.takeIf { s -> s.removedItems.orEmpty().any { it.id == id } && s.favoritesItems!!.none { it.id == id } } }
    }

    companion object {
        private lateinit var server: ContentServer
        private lateinit var folder: java.nio.file.Path

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Kept in the companion so the cookie tests can reach the consent answer inside it.
            folder = Files.createTempDirectory("my")
            // The saved article 301 as the article lookup answers it (the sample home tab's article).
            val section = JsonParser.parseString(File("content/graphql/GetSectionQueueContent/section=100.json").readText())
            // The first article of the first component of the first queue result; if the sample
            // file had another shape, setup would fail here.
            val article = section.asJsonObject.getAsJsonObject("data").getAsJsonObject("get_content_queues")
                .getAsJsonArray("results")[0].asJsonObject.getAsJsonArray("content")[0].asJsonObject
                .getAsJsonObject("data").getAsJsonArray("articles")[0]
            // Wraps that one article as the result of an article lookup by id.
            val byId = """{"data": {"get_content_article_published": {"results": [$article]}}}"""
            // The lookup answer is written alongside what the base folder provides.
            server = serveContent("graphql/GetArticlesById.json" to byId, base = File("content"), folder = folder)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("ct.contentServer")
        }
    }
}
