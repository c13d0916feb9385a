/*
 * Reports ExoPlayer playback to the AppSdk measurement SDK. Construction creates the SDK only when
 * the config is enabled and registers an analytics listener whose events drive everything else. A
 * media item transition sends play() once and then loads that item's metadata from
 * config.allMetadata. Playing starts a once-per-second playhead loop, pausing cancels it and calls
 * stop(), and STATE_ENDED calls end() once. When the SDK is disabled it stays null, so the
 * listener still runs but every SDK call becomes a no-op; release() detaches the listener, ends
 * the session, and drops the player.
 */
package cz.alvivel.ivysilani.player.nielsen

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.torvetia.app.sdk.AppSdk
import com.torvetia.app.sdk.IAppNotifier
import cz.alvivel.ivysilani.player.domain.PlayerConfig
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenAdMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenContentMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenMetadata
import org.json.JSONObject
import kotlin.math.roundToLong

internal class NielsenManager(
    context: Context,
    private val config: PlayerConfig.NielsenAnalyticsConfig,
    player: ExoPlayer,
) : IAppNotifier {

    /**
     * Nullable so release() can drop the player; once it is null, setPlayheadPosition stops
     * reporting and stops re-posting itself.
     */
    private var _player: ExoPlayer? = player
    private val player: ExoPlayer?
        get() = _player

    private val analyticsListener = NielsenAnalyticsListener()

    /**
     * Passes this as the notifier while the object is still being constructed, and runs before the
     * init block attaches the listener.
     */
    private var nielsenSdk: AppSdk? = if (config.enabled) initializeSdk(context) else null

    private var endCalled = false
    private var playInitialized = false

    /**
     * Runs on the main looper; playheadRunnable re-posts itself from setPlayheadPosition, which
     * forms a repeating loop.
     */
    private val playheadHandler = Handler(Looper.getMainLooper())
    private val playheadRunnable = Runnable { setPlayheadPosition() }

    init {
        attachListener()
    }

    private fun attachListener() {
        // At construction, _player still holds the non-null constructor argument.
        player!!.analyticsCollector.addListener(analyticsListener)
    }

    private fun end() {
        // End should be called only once
        if (endCalled) return

        nielsenSdk?.end()
        endCalled = true
    }

    override fun onAppSdkEvent(timestamp: Long, code: Int, description: String?) {}

    private fun inMillisToSeconds(millis: Long): Long {
        // Rounds to the nearest second: 1499 ms gives 1, and 1500 ms gives 2.
        val seconds = (millis / 1000.0).roundToLong()
        return seconds
    }

    private fun initializeSdk(context: Context): AppSdk {

        val json = JSONObject()

        // The SDK configuration has a fixed "sfcode"; app version and name are added only when
        // present, and the debug flag only in debug configs.
        json.put("appid", config.appId)
        json.put("sfcode", "cz")
        config.appVersion?.let {
            json.put("appversion", it)
        }

        config.appName?.let {
            json.put("appname", it)
        }
        if (config.debug) {
            json.put("nol_devDebug", "DEBUG")
        }

        return AppSdk(
            context,
            json,
            this
        )
    }

    private fun loadMetadata(assetIndex: Int) {
        // play() is sent before any metadata, and only the first transition actually sends it.
        play()
        // An index with no matching entry in allMetadata loads nothing.
        config.allMetadata.getOrNull(assetIndex)?.let { metadata: NielsenMetadata ->
            if (metadata is NielsenAdMetadata) {
                // Reset content from any time before midroll/postroll
                config.mainContentMetadata?.let { nielsenSdk?.loadMetadata(it.getMetadataJson()) }
            }
            nielsenSdk?.loadMetadata(metadata.getMetadataJson())
        }
    }

    private fun play() {
        // Content should be initialized only once
        if (playInitialized) return

        val json = JSONObject().also {
            it.put("channelname", config.channelInfo.channelName)
        }

        nielsenSdk?.play(json)
        playInitialized = true
    }

    private fun setPlayheadPosition() {
        player?.let { player ->
            // Live content reports the wall-clock time shifted by the live offset
            val position = when (player.isCurrentMediaItemLive) {
                false -> player.contentPosition
                // For live content, 1000 ms before now is reported as current wall-clock seconds
                // minus 1 second.
                true -> System.currentTimeMillis() - player.currentLiveOffset
            }
            val positionSeconds = inMillisToSeconds(position)

            nielsenSdk?.setPlayheadPosition(positionSeconds)

            // Keeps the loop alive until stopPlayheadUpdates removes it or the player is released.
            playheadHandler.postDelayed(playheadRunnable, 1000)
        }
    }

    private fun stop() {
        nielsenSdk?.stop()
    }

    private fun stopPlayheadUpdates() {
        // A null token clears every pending callback on this handler, including the queued
        // playhead runnable.
        playheadHandler.removeCallbacksAndMessages(null)
    }

    fun onPause(context: Context) {
        nielsenSdk?.appInBackground(context)
    }

    fun onResume(context: Context) {
        nielsenSdk?.appInForeground(context)
    }

    fun release() {
        // The listener is removed before end() so no later events reach the SDK; end() is a no-op
        // if playback already reached STATE_ENDED.
        player?.analyticsCollector?.removeListener(analyticsListener)
        end()
        _player = null
    }

    inner class NielsenAnalyticsListener : AnalyticsListener {
        override fun onEvents(player: Player, events: AnalyticsListener.Events) {
            // Both checks can fire in one batch, and the playing change is handled before the
            // transition.
            if (events.contains(AnalyticsListener.EVENT_IS_PLAYING_CHANGED)) changeIsPlaying(player.isPlaying)

            if (events.contains(AnalyticsListener.EVENT_MEDIA_ITEM_TRANSITION)) loadMetadata(
                player.currentMediaItemIndex
            )
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            if (state == Player.STATE_ENDED) end()
        }

        private fun changeIsPlaying(isPlaying: Boolean) {
            if (isPlaying) {
                setPlayheadPosition()
            } else {
                // The loop is cancelled first so no playhead update follows the SDK stop().
                stopPlayheadUpdates()
                stop()
            }
        }
    }
}
