/*
 * Reports playback of an ExoPlayer to an AdScript collector. A session starts at construction, and
 * a player listener picks metadata for each item and sends START. A main-looper handler ticks once
 * a second while playing and sends progress milestones. On each item transition the listener
 * clears every milestone flag and reloads metadata from config.allMetadata by the current media
 * item index, so each item reports its events afresh. Ticks start when playback begins and are
 * cancelled when it pauses; the owner must call release to stop them and detach the listener.
 */
package cz.alvivel.ivysilani.player.adscript

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.ralsaro.adscriptapiclient.AdScriptCollector
import com.ralsaro.adscriptapiclient.AdScriptDataObject
import com.ralsaro.adscriptapiclient.AdScriptException
import com.ralsaro.adscriptapiclient.AdScriptEventEnum
import com.ralsaro.adscriptapiclient.AdScriptRunnable

import cz.alvivel.ivysilani.player.adscript.model.AdScriptMetadata
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.domain.PlayerConfig

import java.lang.ref.WeakReference

import timber.log.Timber

class AdScriptManager(
    private val player: ExoPlayer,
    private val config: PlayerConfig.AdScriptAnalyticsConfig,
    private val activityReference: WeakReference<Activity>,
    private val mediaType: MediaType
) {

    /**
     * Built before the collector field exists, which is fine because the init block attaches it
     * only after every field is initialized.
     */
    private val listener = initListener()
    private val adScriptCollector = AdScriptCollector(config.appId)
    private val playheadHandler = Handler(Looper.getMainLooper())
    /**
     * Re-posted by each tick that has metadata, which forms the one-second loop.
     */
    private val playheadRunnable = Runnable { setPlayheadPosition() }

    private var adScriptMetadata: AdScriptMetadata? = null

    /**
     * One-shot flags for the current item, so each event is pushed at most once until the next
     * item transition resets them.
     */
    private var hit1Q = false
    private var hit1sec = false
    private var hitMid = false
    private var hit3Q = false
    private var started = false
    private var hitCompleted = false

    init {
        // Without the activity nothing starts: no collector thread, no session and no listener, so
        // the manager stays inert.
        activityReference.get()?.let { activity ->
            Thread(AdScriptRunnable(adScriptCollector, activity)).start()
            adScriptCollector.sessionStart()
            attachListener()
        }
    }

    private fun attachListener() {
        player.addListener(listener)
    }

    private fun changeIsPlaying(isPlaying: Boolean) {
        if (isPlaying) {
            setPlayheadPosition()
        } else {
            stopPlayheadUpdates()
        }
    }

    private fun initListener(): Player.Listener {
        return object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                super.onEvents(player, events)
                if (events.contains(Player.EVENT_MEDIA_ITEM_TRANSITION)) {
                    reset()
                    // An index with no entry in allMetadata leaves the previous item's metadata in
                    // place.
                    loadMetadata(player.currentMediaItemIndex)
                }
                if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                    this@AdScriptManager.changeIsPlaying(player.isPlaying)
                }
                // Checked on every event batch, so START goes out once per item, on the first
                // batch seen with metadata loaded and position above zero.
                val contentMeta = adScriptMetadata?.toJSONObjectWithLength()
                if (contentMeta != null && player.currentPosition > 0 && !started) {
                    started = true
                    push(
                        AdScriptEventEnum.START,
                        contentMeta
                    )
                }
            }
        }
    }

    private fun loadMetadata(assetIndex: Int) {
        val currentMeta = config.allMetadata.getOrNull(assetIndex)
        if (currentMeta != null) {
            adScriptMetadata = currentMeta
        }
    }

    private fun reset() {
        hit1sec = false
        hit1Q = false
        hitMid = false
        hit3Q = false
        started = false
        hitCompleted = false
    }

    // Reports at most one progress milestone per tick and re-schedules itself every second.
    private fun setPlayheadPosition() {
        adScriptMetadata?.toJSONObjectWithLength()?.let { contentMeta ->
            if (mediaType == MediaType.LIVE) {
                // For live, only the one-second mark is reported and quartiles are never computed.
                if (player.currentPosition >= 1000 && !hit1sec) {
                    hit1sec = true
                    push(AdScriptEventEnum.PROGRESS1, contentMeta)
                }
            } else {
                // Example: at 30000 ms of a 120000 ms item, progress is 0.25. Because the chain
                // stops at the first match, an item first ticked at 0.8 sends PROGRESS1,
                // FIRSTQUARTILE, MIDPOINT and THIRDQUARTILE on successive ticks.
                val progress = player.currentPosition.toFloat() / (player.duration).toFloat()
                if (player.currentPosition >= 1000 && !hit1sec) {
                    hit1sec = true
                    push(AdScriptEventEnum.PROGRESS1, contentMeta)
                } else if (progress >= 0.25 && !hit1Q) {
                    hit1Q = true
                    push(AdScriptEventEnum.FIRSTQUARTILE, contentMeta)
                } else if (progress >= 0.5 && !hitMid) {
                    hitMid = true
                    push(AdScriptEventEnum.MIDPOINT, contentMeta)
                } else if (progress >= 0.75 && !hit3Q) {
                    hit3Q = true
                    push(AdScriptEventEnum.THIRDQUARTILE, contentMeta)
                } else if (progress >= 0.99 && !hitCompleted) {
                    hitCompleted = true
                    push(AdScriptEventEnum.COMPLETE, contentMeta)
                }
            }
            // Reached only when metadata exists, so without metadata the loop ends after one call.
            playheadHandler.postDelayed(playheadRunnable, 1000)
        }
    }

    private fun stopPlayheadUpdates() {
        // This handler is private to the manager, so clearing everything on it cancels just the
        // pending tick.
        playheadHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The collector rejects a payload without assetId or length; that item then goes unreported
     * instead of failing the player's listener.
     */
    private fun push(event: AdScriptEventEnum, data: AdScriptDataObject) {
        try {
            adScriptCollector.push(event, data)
        } catch (e: AdScriptException) {
            Timber.w(e, "AdScript push rejected")
        }
    }

    /**
     * Stops the tick loop and detaches the listener, so no further events are pushed from player
     * changes.
     */
    fun release() {
        stopPlayheadUpdates()
        player.removeListener(listener)
    }
}
