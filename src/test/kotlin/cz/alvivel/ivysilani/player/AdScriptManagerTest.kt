/*
 * Checks under Robolectric that an AdScript manager attached to a real ExoPlayer pushes exactly
 * one start event once playback moves past zero. The test also checks that nothing more is pushed
 * after a further seek or after release. The media uris point at files that do not exist, because
 * only the player's position and item changes matter. The pushes are read back from the AdScript
 * log tag.
 */
package cz.alvivel.ivysilani.player

import android.app.Activity
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.adscript.AdScriptManager
import cz.alvivel.ivysilani.player.adscript.model.AdScriptContentMetadata
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdScriptManagerTest {

    @Test
    fun playbackPastZeroPushesStartOnceAndReleaseStopsReporting() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = AdScriptContentMetadata(false, "cz-509218-7", "Pořad", "Díl", "x1", "ct1", "95", "a")
        val config = PlayerConfig.AdScriptAnalyticsConfig("app", listOf(content), content)
        val player = ExoPlayer.Builder(activity).build()
        val manager = AdScriptManager(player, config, WeakReference(activity), MediaType.VOD)

        player.setMediaItem(MediaItem.fromUri("file:///nonexistent/stream.mpd"))
        // Seeking and then idling the main looper is what delivers the player callbacks. The
        // second seek to 6 s must not add another push.
        player.seekTo(5_000)
        shadowOf(Looper.getMainLooper()).idle()
        player.seekTo(6_000)
        shadowOf(Looper.getMainLooper()).idle()
        // After release, a new item starting at 7 s must no longer reach the manager, so the log
        // still holds a single push.
        manager.release()
        player.setMediaItem(MediaItem.fromUri("file:///nonexistent/other.mpd"), 7_000)
        shadowOf(Looper.getMainLooper()).idle()
        player.release()

        val pushes = ShadowLog.getLogsForTag("AdScript").map { it.msg }.filter { it.startsWith("Collector push invoked") }
        assertEquals(1, pushes.size)
        assertTrue(pushes[0], pushes[0].startsWith("Collector push invoked: (start, ") && pushes[0].contains("cz-509218-7"))
    }
}
