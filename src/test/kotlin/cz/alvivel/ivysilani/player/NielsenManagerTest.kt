/*
 * Runs a NielsenManager against a real ExoPlayer under Robolectric and reads its SDK calls from
 * the AppSdk log tag. Setting one media item and idling the looper must log started, play and
 * loadMetadata in that order. Two release calls must add only one end, so a repeated release
 * reports nothing more.
 */
package cz.alvivel.ivysilani.player

import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.nielsen.NielsenManager
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenChannelInfo
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NielsenManagerTest {

    @Test
    fun playlistStartsTheChannelLoadsItsMetadataAndReleaseEndsOnce() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val content = NielsenContentMetadata("cz-509218-7", "content", "Pořad", "Díl", "95", "19700101 00:00:00",
            "y", "", "p1,", "p2,referer", "", "", "1", "0")
        val config = PlayerConfig.NielsenAnalyticsConfig(appId = "app", channelInfo = NielsenChannelInfo("CT sport"),
            allMetadata = listOf(content), mainContentMetadata = content)
        val player = ExoPlayer.Builder(context).build()
        val manager = NielsenManager(context, config, player)

        player.setMediaItem(MediaItem.fromUri("file:///nonexistent/stream.mpd"))
        shadowOf(Looper.getMainLooper()).idle()
        manager.release()
        manager.release()
        player.release()

        // Only the first word of each log line is compared. The third line, loadMetadata, must
        // also carry the asset id from the content metadata as a JSON field.
        val steps = ShadowLog.getLogsForTag("AppSdk").map { it.msg.substringBefore(' ') }
        assertEquals(listOf("started", "play", "loadMetadata", "end"), steps)
        assertTrue(ShadowLog.getLogsForTag("AppSdk")[2].msg.contains("\"assetid\":\"cz-509218-7\""))
    }
}
