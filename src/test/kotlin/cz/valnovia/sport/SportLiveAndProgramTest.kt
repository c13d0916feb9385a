/*
 * Runs the older sport screens under Robolectric against a local content server. The server's
 * files are written once per class: GraphQL answers for the live broadcasts and the daily
 * programme, a DRM config, REST playlists and tiny DASH manifests. The app finds the server
 * through the "ct.contentServer" system property. The tab tests mark cookie consent as given, open
 * HomeActivity, switch the bottom navigation and poll the main looper until recycler rows exist.
 * The playback tests bind the audio service by hand, build VideoActivity, fire its surface
 * callbacks and drive the looper until the player is READY, then compare the playing URI with the
 * served manifest. Each playback test ends by clearing the process-wide PlaybackProvider so that
 * the next test starts with no player.
 */
package cz.valnovia.sport

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import contentserver.ContentServer
import cz.calvotia.videoplayer.playback.AudioPlayerService
import cz.calvotia.videoplayer.ui.VideoView
import cz.valnovia.sport.activity.HomeActivity
import cz.valnovia.sport.activity.RedFlagActivity
import cz.valnovia.sport.activity.VideoActivity
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.utils.PlaybackProvider
import cz.valnovia.sport.utils.cookies.CookieType
import eu.inmite.prj.ct.ct4.android.awaitMain
import eu.inmite.prj.ct.ct4.android.tap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * The live and TV-programme tabs of the older screens show what the GraphQL server (the content stand-in) answers;
 * the video screen plays the streams its REST playlists name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SportApplication::class, qualifiers = "w411dp-h891dp") // a phone's screen
class SportLiveAndProgramTest {

    @Test
    fun liveTabShowsTheSportChannelsProgrammeAndListsTheOtherChannel() {
        val tab = openTab(R.id.live_dest)
        // The header card holds the current broadcast of the channel with code "sport". The list
        // below then has one row, the other channel's current broadcast. Neither channel's "next"
        // item adds a row: the sport channel's next is served but is absent from the expected
        // list.
        assertEquals("Hokej: Česko – Švédsko", tab.findViewById<View>(R.id.current)!!.findViewById<TextView>(R.id.title)!!.text)
        assertEquals(listOf("Biatlon: sprint"), rowTexts(tab, R.id.title))
    }

    @Test
    fun programmeTabListsTheDaysProgrammes() {
        val tab = openTab(R.id.program_dest)
        // Rows keep the served order, and the time column shows the served startTime strings
        // unchanged.
        assertEquals(listOf("Branky, body, vteřiny", "Fotbal: Slavia – Sparta"), rowTexts(tab, R.id.title))
        assertEquals(listOf("06:00", "20:15"), rowTexts(tab, R.id.time))
        // a finger's tap on the row of a programme that can be played now plays it
        tab.findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).tap()
        // nextStartedActivity removes the intent it returns, so later checks in the same test see
        // only newer starts.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        // The first row is the only programme served with isPlayableNow true, and the extra
        // carries its idec.
        assertEquals("221411058350001", started.getStringExtra("id"))
        // the arrow beside the date moves to the next day
        val date = tab.findViewById<TextView>(R.id.date)!!
        val shown = date.text.toString()
        // performClick ignores layout, so the size check proves that the arrow is actually laid
        // out on the screen before it is clicked.
        tab.findViewById<View>(R.id.arrow_next)!!.run { assertTrue(width > 0 && height > 0); performClick() }
        // The date change is posted to the main looper, so the label only changes after the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(shown, date.text.toString())
    }

    @Test
    fun videoScreenPlaysAVideoAndTheLiveChannel() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = bindAudioService(app)
        // "42" goes through the VOD playlist under media/external and "CH_4" through the live
        // playlist under channel. Both playlists name /video/<id>.mpd, so one expected URL pattern
        // covers both paths.
        for ((id, live) in listOf("42" to false, "CH_4" to true)) {
            val intent = Intent(app, VideoActivity::class.java)
                .putExtra(VideoActivity.ID, id).putExtra(VideoActivity.IS_LIVE, live)
            // Each pass builds a fresh screen, but the audio service and its single player are
            // shared, so readyStream reads whatever that player is on.
            val screen = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
            assertEquals("${server.url()}/video/$id.mpd", readyStream(service, screen))
        }
        // the playback fetched its DRM config from the server: the player is handed the license URL it names
        assertEquals("${server.url()}/license", PlaybackProvider.getInstance().getWidevineLicenseUrl())
        PlaybackProvider.getInstance().endPlaybackAndClear() // the player is one per process
    }

    @Test
    fun redFlagScreenPlaysTheStreamTheRemoteConfigNames() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val service = bindAudioService(app)
        // the red flag is raised with its own stream (not CH_4's live playlist); the older screens fetch their Remote
        // Config once, as the first of them starts, so the served values are fetched and activated here
        Files.writeString(folder.resolve("remote-config.json"), """{"RedFlag":"true","UrlLiveCTsportDASHDRM":"${server.url()}/video/redflag.mpd"}""")
        // fetchAndActivate returns a Task, which is polled while the main looper runs so that its
        // completion can be delivered.
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        awaitMain("the Remote Config fetch") { fetch.isComplete }
        val redFlag = Robolectric.buildActivity(RedFlagActivity::class.java).setup().get()
        // The play button sits on the current-broadcast card of the red flag screen.
        redFlag.findViewById<View>(R.id.current)!!.findViewById<View>(R.id.play)!!.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, intent.component!!.className)
        // The extra defaults to false, so a true value proves the red flag screen asked for
        // emergency mode.
        assertTrue(intent.getBooleanExtra(VideoActivity.EMERGENCY_MODE, false))
        // the screen's playlist worker waits for SettingsState (its getInstance is synchronized) until the screen is
        // shown and laid out, as on a device where the first play's player code loads slower than the screen
        val screen = synchronized(SettingsState::class.java) { Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get() }
        assertEquals("${server.url()}/video/redflag.mpd", readyStream(service, screen))
        PlaybackProvider.getInstance().endPlaybackAndClear()
    }

    @Test
    fun liveNotificationPlaysTheChannelItNames() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        bindAudioService(app)
        // Consent is given first so the full-screen banner does not cover the live tab.
        SettingsState.getInstance().saveSelectedCookies(setOf(CookieType.TECHNICAL))
        SettingsState.getInstance().setCookieConsentSubmitted(true)
        // a live push opens the live tab, which plays the channel it names once the channels have come
        for (encoder in listOf("CH_28", "CH_4")) {
            val intent = Intent(app, HomeActivity::class.java)
                .putExtra(HomeActivity.NOTIFICATION_TYPE, HomeActivity.NOTIFICATION_TYPE_LIVE)
                .putExtra(HomeActivity.NOTIFICATION_CONTENT_ID, encoder)
            Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
            awaitMain("the playback") { PlaybackProvider.getInstance().currentContentIdentifier != null }
            assertEquals(encoder, PlaybackProvider.getInstance().currentContentIdentifier)
            // Clearing here matters: if CH_28's identifier stayed set, the next wait would return
            // at once and the CH_4 check would fail.
            PlaybackProvider.getInstance().endPlaybackAndClear()
        }
    }

    /** the player binds its audio service: Android creates it and hands over its binder */
    private fun bindAudioService(app: Application): AudioPlayerService {
        // Picasso is set up through its provider because Robolectric does not start content
        // providers on its own.
        PicassoProvider().attachInfo(app, null) // as Android starts the provider
        val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        // Robolectric hands this binder to any bindService call aimed at the component, so the
        // player's service connection receives this exact service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java), service.onBind(null))
        return service
    }

    /** the stream the video screen's player is READY on */
    private fun readyStream(service: AudioPlayerService, screen: VideoActivity): String {
        // the window's first frame creates the video surface
        val holder = shadowOf(screen.findViewById<VideoView>(R.id.video)!!.videoSurface).fakeSurfaceHolder
        // Robolectric draws no frames, so surfaceCreated is called on each registered callback by
        // hand to give the player its video surface.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        // the player's clock is the looper's: it moves on as the main looper runs for a while
        val until = System.currentTimeMillis() + 20_000
        while (service.currentPlayer?.playbackState != Player.STATE_READY && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // This fails with the actual state if the deadline passed before the player became READY.
        assertEquals(Player.STATE_READY, service.currentPlayer?.playbackState)
        // The URI comes from the current media item's local configuration, which is the stream URL
        // the player was handed.
        return service.currentPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString()
    }

    private fun openTab(tab: Int): View {
        PicassoProvider().attachInfo(SportApplication.applicationContext, null) // as Android starts the provider
        // a returning user: the cookie consent (a full-screen banner until answered) was given and sent before
        SettingsState.getInstance().saveSelectedCookies(setOf(CookieType.TECHNICAL))
        SettingsState.getInstance().setCookieConsentSubmitted(true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId works like a tap on that bottom navigation item.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tab, then a layout frame
        // The nav host's primary navigation fragment is the tab that is currently shown.
        val view = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
        // the download ends on a worker thread, then its rows are laid out in a frame
        awaitMain("the tab's rows") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rowTexts(view, R.id.title).any { it.isNotEmpty() }
        }
        return view
    }

    private fun rowTexts(tab: View, id: Int): List<String> {
        val list = tab.findViewById<RecyclerView>(R.id.recycler_view)!!
        // childCount counts only the rows laid out on screen, not the adapter's items, so long
        // lists give just their visible part.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    companion object {
        /**
         * Both are set once for the whole class. The folder is kept so that a test can add files,
         * such as remote-config.json, while the server is running.
         */
        private lateinit var server: ContentServer
        private lateinit var folder: Path

        /**
         * The same code fills both encoder and legacyEncoder, and every broadcast is assigned to
         * the same sport channel entry.
         */
        private fun broadcast(title: String, encoder: String, channel: String, start: String, end: String) =
            """{"__typename":"LiveBroadcastItem","title":"$title","assignedToChannel":{"channelName":"ČT sport","channelCode":"sport"},
               "channel":"$channel","channelSettings":null,"encoder":"$encoder","legacyEncoder":"$encoder",
               "startsAt":"$start","endsAt":"$end","previewImage":null}"""

        /**
         * Only playable sets isPlayableNow and it defaults to false; the "playable" field is
         * always true.
         */
        private fun programme(idec: String, time: String, title: String, start: String, end: String, playable: Boolean = false) =
            """{"__typename":"DailyChannelPlan","idec":"$idec","startTime":"$time","title":"$title","description":null,
               "imageUrl":null,"length":60,"isPlayableNow":$playable,"playableFrom":null,"playableTo":null,"liveOnly":false,
               "start":"$start","end":"$end","aboveTitle":null,"playable":true}"""

        @BeforeClass
        @JvmStatic
        fun startServer() {
            folder = Files.createTempDirectory("sport-live")
            val graphql = Files.createDirectories(folder.resolve("graphql"))
            Files.writeString(graphql.resolve("LiveBroadcastFind.json"), """{"data":{"liveBroadcastFind":[
                {"current":${broadcast("Hokej: Česko – Švédsko", "CH_4", "sport", "2026-12-15T17:00:00Z", "2026-12-15T19:30:00Z")},
                 "next":${broadcast("Studio ČT sport", "CH_4", "sport", "2026-12-15T19:30:00Z", "2026-12-15T20:00:00Z")}},
                {"current":${broadcast("Biatlon: sprint", "CH_28", "ctSportExtra", "2026-12-15T16:00:00Z", "2026-12-15T18:00:00Z")},
                 "next":null}]}}""")
            Files.writeString(graphql.resolve("TvProgramDaily.json"), """{"data":{"TVProgramDailyChannelsPlanV2":[
                {"channel":"sport","encoder":"CH_4","program":[
                  ${programme("221411058350001", "06:00", "Branky, body, vteřiny", "2026-12-15T05:00:00Z", "2026-12-15T06:00:00Z", playable = true)},
                  ${programme("221411058350002", "20:15", "Fotbal: Slavia – Sparta", "2026-12-15T19:15:00Z", "2026-12-15T21:15:00Z")}]}]}}""")
            // Port 0 lets the system pick a free port, and url() reports the one it chose.
            server = ContentServer.start(0, folder)
            System.setProperty("ct.contentServer", server.url())
            // the DRM config names the Widevine license server
            Files.createDirectories(folder.resolve("rest/cache/file/mobile/drm"))
            Files.writeString(folder.resolve("rest/cache/file/mobile/drm/config.json"), """{"drm":{"widevineProxyUrl":"${server.url()}/license"}}""")
            // the playlists name a DASH stream each (one subtitle track; the player gets READY from its manifest)
            val analytics = """"analytics":{"nielsen":{"length":"10"},"adScript":{}}"""
            val video = Files.createDirectories(folder.resolve("rest/video"))
            // "42" and "CH_4" are the ids the video test plays, and "redflag" is the stream named
            // by the Remote Config in the red flag test.
            for (id in listOf("42", "CH_4", "redflag")) {
                Files.writeString(video.resolve("$id.mpd"), """<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S"
                    minBufferTime="PT1S"><Period><AdaptationSet mimeType="text/vtt" lang="cs">
                    <Representation id="t" bandwidth="100"><BaseURL>$id.vtt</BaseURL></Representation></AdaptationSet></Period></MPD>""")
                Files.writeString(video.resolve("$id.vtt"), "WEBVTT\n\n00:00.000 --> 00:10.000\nHokej\n")
            }
            Files.createDirectories(video.resolve("v1/playlist-vod/v1/stream-data/media/external"))
            // The VOD playlist lists its stream under "streams", while the live one below uses
            // streamUrls.main with a null timeshift.
            Files.writeString(video.resolve("v1/playlist-vod/v1/stream-data/media/external/42.json"),
                """{"title":"Hokej: sestřih","streams":[{"url":"${server.url()}/video/42.mpd"}],$analytics}""")
            Files.createDirectories(video.resolve("v1/playlist-live/v1/stream-data/channel"))
            Files.writeString(video.resolve("v1/playlist-live/v1/stream-data/channel/CH_4.json"),
                """{"title":"ČT sport","streamUrls":{"main":"${server.url()}/video/CH_4.mpd","timeshift":null},$analytics}""")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps later test classes from reaching a stopped server.
            System.clearProperty("ct.contentServer")
        }
    }
}
