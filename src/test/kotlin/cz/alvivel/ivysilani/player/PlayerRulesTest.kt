/*
 * Checks two pieces of player logic against a real ExoPlayer that is built once per test and
 * released after it. The first test drives PlayerUtil's seek-back and resume rules for timeshift
 * and live media. It records what each rule passes to its time callback and to the navigation
 * fake. The second test feeds player state changes and settings calls into an AnalyticsManager and
 * inspects the events that reach its single collector.
 */
package cz.alvivel.ivysilani.player

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import cz.alvivel.ivysilani.player.analytics.AnalyticsManager
import cz.alvivel.ivysilani.player.analytics.PlayerAnalyticsCollector
import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation
import cz.alvivel.ivysilani.player.util.PlayerUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class PlayerRulesTest {

    /**
     * The player has no media until a test sets one, so its current position starts at 0, which
     * the seek-back and analytics assertions rely on.
     */
    private val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build()

    private val liveSeeks = mutableListOf<Long?>()
    /**
     * Records every time handed to onLiveSeekBack, null included, in call order, so the test can
     * tell a return to live from a seek to a given time.
     */
    private val navigation = object : VideoPlayerNavigation {
        override fun onLiveSeekBack(videoTimeMs: Long?) {
            liveSeeks += videoTimeMs
        }
    }

    @After
    fun release() = player.release()

    @Test
    fun timeshiftAndLiveSeeksFollowTheFakeClock() {
        val fakeTimes = mutableListOf<Long>()
        // A step back past the start of the timeshift window lands on 5 s.
        PlayerUtil.resolveSeekBackClick(navigation, player, MediaType.TIMESHIFT, 30_000L) { fakeTimes += it }
        assertEquals(listOf(5_000L), fakeTimes)
        // The rule also moves the player itself, not only the reported time.
        assertEquals(5_000L, player.currentPosition)

        // Live at the start of its buffer hands the step back over to navigation.
        player.seekTo(0L)
        PlayerUtil.resolveSeekBackClick(navigation, player, MediaType.LIVE, 10_980_000L) { fakeTimes += it }
        // Navigation receives null here, and nothing new goes to the time callback.
        assertEquals(listOf<Long?>(null), liveSeeks)

        // Resuming live less than 3 min before the end returns to live, otherwise to the fake time.
        PlayerUtil.resolvePlayResume(player, 10_900_000L, navigation, MediaType.LIVE) { fakeTimes += it }
        PlayerUtil.resolvePlayResume(player, 9_000_000L, navigation, MediaType.LIVE) { fakeTimes += it }
        // Both resumes go through navigation: the first adds null and the second adds 9_000_000.
        // The time callback still holds only the 5_000 from the first step, so neither resume on
        // live goes through it.
        assertEquals(listOf(null, null, 9_000_000L), liveSeeks)
        assertEquals(listOf(5_000L), fakeTimes)
    }

    @Test
    fun analyticsManagerTurnsPlayerAndSettingsEventsIntoCollectorEvents() {
        val events = mutableListOf<PlayerAnalyticsEvent>()
        // The manager holds the player only weakly, so the test keeps the strong reference for the
        // whole test.
        val manager = AnalyticsManager(WeakReference(player), MediaType.VOD, false,
            listOf(object : PlayerAnalyticsCollector {
                override fun onPlayerEvent(event: PlayerAnalyticsEvent) {
                    events += event
                }
            }))

        // Preparing puts the player into buffering, which the collector hears about.
        player.setMediaItem(MediaItem.Builder().setUri("file:///nonexistent/stream.mpd").setMimeType(MimeTypes.APPLICATION_MPD).build())
        player.prepare()
        // Player listener callbacks run on the main looper, so nothing reaches the collector until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(events.removeAt(0) is PlayerAnalyticsEvent.PlaybackBuffering)
        // Whatever followed buffering is dropped, so the count below covers only the settings
        // calls.
        events.clear()

        manager.setAutoPlayEnabled(true)
        manager.onSettingsOpen()
        manager.setPlayerPipStatus(true)
        manager.setPlayerPipStatus(true)

        // Four calls give two events. Enabling autoplay emits nothing of its own but shows up in
        // the next event's settings metadata, and the repeated PiP status adds no second event.
        assertEquals(2, events.size)
        val open = events[0] as PlayerAnalyticsEvent.PlayerSettingsOpen
        assertTrue(open.settingsMetadata.autoPlayEnabled)
        // The position is 0 because the player was prepared but never played.
        assertEquals(0L, open.timeMetadata.currentPosition!!.toMillis())
        val pip = events[1] as PlayerAnalyticsEvent.PipChangedEvent
        assertTrue(pip.isEnabled && pip.settingsMetadata.isPip)
        manager.release()
    }
}
