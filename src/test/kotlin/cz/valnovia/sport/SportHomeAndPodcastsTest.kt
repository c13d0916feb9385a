/*
 * Starts one content server for the whole class, over a temporary folder of JSON answers and an
 * audio file, and points the program at it through the ct.contentServer property. Tests open
 * HomeActivity through home(), which waits for the menu and answers the cookie question. They then
 * find views by the exact text they show with withText and rowWith, and idle the main looper with
 * awaitMain until the asynchronous answers appear on screen. The server, the settings singletons
 * and the process-wide player are shared between tests, so playback is ended after each one.
 */
package cz.valnovia.sport

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import contentserver.ContentServer
import cz.calvotia.videoplayer.playback.AudioPlayerService
import cz.valnovia.sport.activity.HomeActivity
import cz.valnovia.sport.activity.OnboardActivity
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.fragment.ArticleDetailFragment
import cz.valnovia.sport.ui.SectionDropdown
import cz.valnovia.sport.utils.MenuProvider
import cz.valnovia.sport.utils.PlaybackProvider
import cz.valnovia.sport.utils.analytics.VisibilityTracker
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.tap
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/** The older onboarding, home and podcast tabs under their own application, on REST answers of the content server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SportApplication::class, qualifiers = "w411dp-h891dp")
class SportHomeAndPodcastsTest {

    /**
     * Created once for the class: every test reads the same folder through the same server.
     */
    companion object {
        private val folder: Path = Files.createTempDirectory("sport-content")
        private lateinit var server: ContentServer
        // A minute of silent MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono: 144 bytes, 36 ms each). The player
        // reads it and keeps playing it, where a file it can't read would end in an error once its clock moves.
        private val audio = ByteArray(144 * 1667).also { for (i in it.indices step 144) byteArrayOf(-1, -5, 24, -64).copyInto(it, i) }

        /**
         * Creates the missing parent folders, then replaces any earlier text at that path.
         */
        private fun write(path: String, text: String) = folder.resolve(path).toFile().run { parentFile.mkdirs(); writeText(text) }

        /**
         * extra is spliced in just before the closing braces, so it must begin with a comma, as
         * source() below does.
         */
        private fun article(id: String, title: String, extra: String = "") =
            """{"article": {"id": "$id", "title": "$title", "url": "https://sport.example/clanek/hokej/$id", "image": {}, "dateCreated": "2026-12-01T10:00:00+0000"$extra}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            // Port 0 lets the server take a free port. url() then gives its actual address.
            server = ContentServer.start(0, folder)
            // Set before any activity or provider asks for content, so that the program reads this
            // server's address.
            System.setProperty("ct.contentServer", server.url())
            write("rest/processor.json", "{}") // the cookie-consent processor's answer
            // homepageSectionId "100" matches the sections/100 answer below, which fills the home
            // list. Section "200" backs the "Hokej" chip.
            write("rest/content/v1/menu.json", """{"homepageSectionId": "100",
                "mainSections": [{"name": "Hokej", "sectionId": "200", "path": "/hokej"}], "allSections": []}""")
            write("rest/content/v1/sections/100/detail.json", """{"content": {"items": [
                ${article("a1", "Sparta vyhrála derby")}, ${article("a2", "Kometa slaví titul")}]}}""")
            // The detail title is longer than the list title "Kometa slaví titul", so finding it
            // on screen shows that the detail answer itself was loaded.
            write("rest/content/v1/articles/a2/detail.json", """{"id": "a2", "title": "Kometa slaví titul po sedmi zápasech",
                "perex": "Brno má pátý titul.", "section": [], "content": {"items": [], "related": []}}""")
            write("rest/content/v1/sections/200/detail.json", """{"content": {"items": [${article("h1", "Třinec vede finále")}]}}""")
            write("rest/content/v1/articles/p2/detail.json", """{"id": "p2", "title": "Studio sport: fotbal",
                "perex": "Rozbor víkendového kola.", "section": [], "content": {"items": [], "related": []}}""")
            // Builds the podcast extra for item n. Only p1's audio file is written, and the tests
            // play and download only p1.
            val source = { n: Int -> """, "podcast": {"source": {"url": "${server.url()}/media/p$n.mp3"}}""" }
            write("rest/content/v1/tags/podcasty/detail.json", """{"content": {"items": [
                ${article("p1", "Studio sport: hokej", source(1))}, ${article("p2", "Studio sport: fotbal", source(2))}]}}""")
            folder.resolve("rest/media").toFile().mkdirs()
            folder.resolve("rest/media/p1.mp3").toFile().writeBytes(audio)
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text matches
     * and which is shown. Hidden or off-screen-parented copies do not match. Returns null when
     * there is none.
     */
    private fun View.withText(text: String): TextView? = when {
        this is TextView && this.text.toString() == text && isShown -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** the list row (a direct child of its RecyclerView) that shows the text */
    private fun View.rowWith(text: String): View {
        // Throws if the text is not shown. It then climbs the parents. Without a RecyclerView
        // ancestor, the cast fails once it reaches the top of the view tree.
        var view: View = withText(text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * The order matters: image loading is set up and the menu has arrived before the activity is
     * created, and the cookie question is answered before it is returned.
     */
    private fun home(): HomeActivity {
        // Robolectric starts no content providers: Picasso's takes the application context, as on a device
        PicassoProvider().attachInfo(ApplicationProvider.getApplicationContext(), null)
        // the home tab's section is the one the menu names: the menu answer comes first
        awaitMain("the menu", 20_000) { MenuProvider.getInstance().homeSectionId == "100" }
        // setup() creates, starts, resumes and shows the activity, so its views are laid out.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // the cookie question covers the tabs until answered (asked once: the settings outlive a test); the answer is posted
        home.findViewById<View>(R.id.decline_button)?.let { button ->
            SettingsState.getInstance().setCookieConsentSubmitted(false)
            // The flag was cleared just before the click, so the wait below ends on the click's
            // own write and not on a value left by an earlier test.
            button.performClick()
            awaitMain("the cookie choice posted", 20_000) { SettingsState.getInstance().wasCookieConsentSubmitted() }
        }
        return home
    }

    /** the player is one per process: a playback left by a test would cover the next test's screen */
    @After
    fun endPlayback() = PlaybackProvider.getInstance().endPlaybackAndClear()

    @Test
    fun onboardingContinueOpensHomeOnceTheMenuHasComeAndIsNotShownAgain() {
        // Onboarding uses the shared server and settings like the other tests.
        val onboard = Robolectric.buildActivity(OnboardActivity::class.java).setup().get()
        onboard.findViewById<View>(R.id.intro_btn_skip)!!.performClick()
        // The activity finishing is the sign that it has handed over to the next screen.
        awaitMain("home", 20_000) { onboard.isFinishing }
        // nextStartedActivity takes the earliest intent recorded as started by this activity.
        assertEquals(HomeActivity::class.java.name, shadowOf(onboard).nextStartedActivity.component!!.className)
        // isFirst is the stored flag that makes onboarding show. It must now be false.
        assertFalse(SettingsState.getInstance().isFirst)
    }

    @Test
    fun homeListsTheSectionsArticlesAndOpensOne() {
        val home = home()
        val root = home.window.decorView
        // Both articles from the homepage section's answer must be on screen before the row is
        // clicked.
        awaitMain("the home list", 20_000) { root.withText("Sparta vyhrála derby") != null && root.withText("Kometa slaví titul") != null }

        // The click goes to the row itself, the RecyclerView child, not to its title text.
        root.rowWith("Kometa slaví titul").performClick()
        // Runs the navigation posted by the click.
        shadowOf(Looper.getMainLooper()).idle()
        val nav = home.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.detail_dest, nav.currentDestination!!.id)
        // The detail lives under the NavHostFragment's child manager. single() fails if there are
        // none or several.
        val detail = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<ArticleDetailFragment>().single()
        awaitMain("the article", 20_000) { detail.requireView().withText("Kometa slaví titul po sedmi zápasech") != null }
        assertTrue(detail.requireView().withText("Brno má pátý titul.") != null)
        // No view may show the literal text "subtitle".
        assertTrue(detail.requireView().withText("subtitle") == null)
    }

    /**
     * Exercises VisibilityTracker on a plain activity: a 100 × 100 row with a 50% threshold,
     * counting each delivered check.
     */
    @Test
    fun listVisibilityTrackerStopsOnceItsRowsLeaveTheWindowAndStartsWhenOneComesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val row = View(activity).also { content.addView(it, 100, 100) }
        var checks = 0
        val tracker = VisibilityTracker(activity)
        tracker.setVisibilityTrackerListener { _, _ -> checks++ }
        tracker.addView(row, 50)
        // a draw of the window, then the check that follows it
        fun draw(): Int {
            checks = 0
            activity.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            return checks
        }
        // addView already scheduled a check, and the pre-draw finds one pending and adds none, so
        // exactly one check is delivered.
        assertEquals(1, draw())
        content.removeView(row) // its screen is left: one more check follows, then none
        // The pre-draw still schedules a check. Then it finds no tracked view on the window and
        // removes itself, giving one last check.
        assertEquals(1, draw())
        // With the pre-draw listener gone, nothing schedules a check.
        assertEquals(0, draw())
        content.addView(row) // back on the window without a new bind
        // Attaching the row fires the tracker's attach listener, which registers the pre-draw
        // again, so checks resume.
        assertEquals(1, draw())
    }

    @Test
    fun homeSectionChipsOpenASectionDetail() {
        val home = home()
        val root = home.window.decorView
        // the chips: the logo, the menu's sections and "all sports", each laid out in the toolbar
        awaitMain("the chips", 20_000) { root.withText("Hokej") != null }
        // The chips list is the RecyclerView whose direct child shows "Hokej".
        val chips = root.rowWith("Hokej").parent as RecyclerView
        // Non-zero heights show that the toolbar laid out both the list and its first chip.
        assertTrue(chips.height > 0 && chips.getChildAt(0).height > 0)
        // Every adapter item has a child view, so all chips fit in the list's width.
        assertEquals(chips.adapter!!.itemCount, chips.childCount)
        assertTrue(root.withText("Všechny sporty") != null)
        assertEquals("Domů", home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu.findItem(R.id.home_dest_cont).title)

        // A touch at the chip's centre, so the hit goes to whatever is laid out there. tap() idles
        // the looper itself.
        root.withText("Hokej")!!.tap()
        assertEquals(R.id.section_dest, home.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        awaitMain("the section's articles", 20_000) { root.withText("Třinec vede finále") != null }
    }

    @Test
    fun sectionDropdownListsTheMenusSections() {
        val home = home()
        val menu = MenuProvider.getInstance()
        // A fresh dropdown built over the home activity, read through its recycler's adapter.
        val list = SectionDropdown(home).contentView.findViewById<RecyclerView>(R.id.recyclerview)!!
        // the visible sections, the divider, the hidden ones
        assertEquals(menu.visibleSections.size + 1 + menu.hiddenSections.size, list.adapter!!.itemCount)
    }

    @Test
    fun settingsTabShowsItsRowsAndOneOpens() {
        val home = home()
        // Setting the selected item navigates as a tap on the tab would. The idle runs the posted
        // navigation.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.settings_dest_container
        shadowOf(Looper.getMainLooper()).idle()
        val root = home.window.decorView
        for (row in listOf("Přijímat upozornění", "Vzhled", "Stažené podcasty", "Připomínky pořadů", "Kvalita videa", "Velikost písma", "Ochrana soukromí"))
            // The row's text is the failure message, so a missing row is named.
            assertTrue(row, root.withText(row) != null)

        root.withText("Kvalita videa")!!.tap()
        assertEquals(R.id.video_settings_dest, home.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        // Both texts belong to the video quality screen, which confirms that its content is shown
        // and not just the destination.
        assertTrue(root.withText("Přehrávat jen přes Wi-Fi") != null && root.withText("Nejvyšší kvalita") != null)
    }

    @Test
    fun podcastListPlaysAndDownloadsAnItem() {
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.podcast_dest
        val root = home.window.decorView
        // Both podcasts from the tag answer must be listed before their buttons are used.
        awaitMain("the podcast list", 20_000) { root.withText("Studio sport: hokej") != null && root.withText("Studio sport: fotbal") != null }

        // play: the item goes to the player, which starts its audio service (Android creates it and hands over its binder)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // The binder is registered for the application's component because the player binds
        // through the application context. onBind here receives no intent.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        root.rowWith("Studio sport: hokej").findViewById<View>(R.id.start)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start button also starts the service, besides binding it.
        assertEquals(AudioPlayerService::class.java.name, shadowOf(home).nextStartedService.component!!.className)
        // The player is taken from whichever of the two slots the service has filled.
        awaitMain("the player", 20_000) { service.nextPlayer != null || service.currentPlayer != null }
        val player = service.currentPlayer ?: service.nextPlayer
        // The URL must be exactly the one source(1) wrote into the podcast answer.
        assertEquals("${server.url()}/media/p1.mp3", player!!.currentMediaItem!!.localConfiguration!!.uri.toString())

        // download: the file is fetched into the podcasts folder under the article's id
        root.rowWith("Studio sport: hokej").findViewById<View>(R.id.download)!!.performClick()
        // filesDir/podcasts/p1, named by the article id.
        val file = File(SportApplication.applicationContext.filesDir, "podcasts/p1")
        awaitMain("the download", 20_000) { file.exists() }
        // The whole minute of frames must arrive unchanged.
        assertArrayEquals(audio, file.readBytes())

        // the row itself opens the podcast's detail, which loads its article
        root.withText("Studio sport: fotbal")!!.tap()
        // The row's text opens the detail. tap() has already run the navigation.
        assertEquals(R.id.podcast_detail_dest, home.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        // The perex comes only from p2's article detail answer.
        awaitMain("the podcast detail", 20_000) { root.withText("Rozbor víkendového kola.") != null }
    }
}
