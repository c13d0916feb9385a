/*
 * Runs the older screens under SportApplication against a local content server that is started
 * once for the class. The first test chains splash routing, the home tabs, a stored video setting
 * and a reminder whose alarm is sent by hand, because the providers are process-wide singletons.
 * The second test checks that the splash still moves on when the served banner has no picture for
 * the screen density. screenAfterSplash waits for the banner answer, advances the main looper 3 s
 * and reads which activity the splash started.
 */
package cz.valnovia.sport

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Looper
import android.widget.RadioButton
import androidx.navigation.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import cz.valnovia.sport.activity.HomeActivity
import cz.valnovia.sport.activity.OnboardActivity
import cz.valnovia.sport.activity.SplashActivity
import cz.valnovia.sport.data.QualityType
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.data.model.TvProgramItem
import cz.valnovia.sport.utils.ReminderProvider
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.serveContent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/**
 * The older screens under their own application. Its providers are set up once a process (static
 * singletons), so the jobs that rest on them share one test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SportApplication::class)
class SportApplicationTest {

    @Test
    fun splashRoutesToOnboardingThenHomeWhoseTabsOpenTheirScreensAndStoreSettingsAndAReminderPostsItsNotification() {
        // On a first start the splash goes to onboarding. Once notFirst is recorded, the same flow
        // goes to home.
        assertEquals(OnboardActivity::class.java.name, screenAfterSplash())
        SettingsState.getInstance().notFirst()
        assertEquals(HomeActivity::class.java.name, screenAfterSplash())

        // home: the bottom navigation opens each tab's screen of the graph
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tabs = home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        // Each bottom navigation item id matches its destination id in the navigation graph, so
        // the selected tab can be compared directly.
        for (tab in listOf(R.id.program_dest, R.id.podcast_dest, R.id.settings_dest_container, R.id.home_dest_cont)) {
            tabs.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(tab, home.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
        }
        // settings: a quality picked on the video settings screen is stored
        home.findNavController(R.id.nav_host_fragment).navigate(R.id.action_settings_dest_to_video_settings_dest)
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<RadioButton>(R.id.wifiRadioLow)!!.performClick()
        // The click stores the quality at once, with no looper idle.
        assertEquals(QualityType.LOW, SettingsState.getInstance().wifiQuality)

        val context = SportApplication.applicationContext
        val program = TvProgramItem().apply {
            idec = "221411058350001"
            title = "Hokej: Finále"
            timeStart = "20:00"
            // The time is in seconds, an hour from now.
            time = System.currentTimeMillis() / 1000 + 3600
        }
        ReminderProvider.getInstance().scheduleReminderFor(program, 15)
        assertTrue(ReminderProvider.getInstance().isScheduled(program))

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The alarm fires 15 minutes early, in milliseconds. For a time of 1_000_003_600 s,
        // (1_000_003_600 − 900) × 1000 = 1_000_002_700_000.
        assertEquals((program.time - 15 * 60) * 1000, alarm.triggerAtTime)
        // The shadow alarm manager only records the alarm, so its PendingIntent's intent is sent
        // by hand.
        context.sendBroadcast(shadowOf(alarm.operation).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Hokej: Finále", shadowOf(posted[0]).contentTitle)
        assertFalse(ReminderProvider.getInstance().isScheduled(program))
    }

    @Test
    fun splashMovesOnWhenTheBannerHasNoPictureForTheScreensDensity() {
        // the ad server's banner has a picture for extra-high densities only; the test screen is of medium density
        val ad = Files.createDirectories(folder.resolve("rest/__")).resolve("ad.xml")
        Files.writeString(ad, """<VAST><Ad><InLine><ClickThrough>https://sport.example/</ClickThrough><AdTitle>Hokej</AdTitle>
            <Creative width="1080" height="1344">https://sport.example/banner.png</Creative></InLine></Ad></VAST>""")
        try {
            // Only that the splash moved on is checked, not which screen it opened.
            assertNotNull(screenAfterSplash())
        } finally {
            // Removing the file gives later splash runs the 404 again.
            Files.delete(ad)
        }
    }

    /**
     * the splash moves on 3 s after its banner request is answered; the request goes to the content server, which
     * serves no banner (404) and answers within a short while
     */
    private fun screenAfterSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // the answer sets off the splash's 3 s delay, its only task on the main looper
        awaitMain("the banner answer", 10_000) { looper.nextScheduledTaskTime != Duration.ZERO }
        looper.idleFor(Duration.ofSeconds(3))
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    companion object {
        private lateinit var server: ContentServer
        /**
         * Created when the class loads, so both tests share one content folder.
         */
        private val folder: Path = Files.createTempDirectory("content")

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = serveContent(folder = folder)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // ct.contentServer is a JVM-wide property, and clearing it keeps it from outliving
            // this class's server.
            System.clearProperty("ct.contentServer")
        }
    }
}
