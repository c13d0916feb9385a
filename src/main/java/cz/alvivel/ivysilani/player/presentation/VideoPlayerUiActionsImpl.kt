/*
 * Handles player control UI actions by changing Compose state, driving the ExoPlayer directly for
 * simple cases and handing seek and resume logic to PlayerUtil. Timeshift actions read the current
 * fake time, pass it to PlayerUtil, and write back any new value through a callback. A single
 * hide-controls job held in shared state hides the controls automatically, and UI clicks either
 * restart or cancel it.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import cz.alvivel.ivysilani.player.domain.MediaType
import cz.alvivel.ivysilani.player.util.PlayerUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import cz.alvivel.ivysilani.player.ui.isScreenReaderOn

/**
 * Hides the controls after 6 s, unless a screen reader is on. Only one hide timer runs at a time;
 * with a screen reader on, no timer is started and any running one is left alone.
 */
internal fun resetAndStartHideControlsTimer(
    context: Context,
    coroutineScope: CoroutineScope,
    hideControlsJobState: MutableState<Job?>,
    shouldShowControlsState: MutableState<Boolean>
) {
    if (!context.isScreenReaderOn()) {
        // Cancelling before launching keeps only the newest timer alive, so repeated calls push
        // the hide back by another 6 s.
        hideControlsJobState.value?.cancel()
        hideControlsJobState.value = coroutineScope.launch {
            delay(6000L)
            shouldShowControlsState.value = false
        }
    }
}

internal class VideoPlayerUiActionsImpl(
    private val shouldShowControlsState: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val viewModel: PlayerViewModel,
    private val timeshiftFakeTimeState: MutableState<Long>,
    private val videoPlayerNavigation: VideoPlayerNavigation,
    private val mediaType: MediaType,
    private val appContext: Context,
    private val coroutineScope: CoroutineScope,
    private val hideControlsJobState: MutableState<Job?>,
    private val isPausedState: MutableState<Boolean>
) : VideoPlayerUiActions {

    override fun onUiClick() {
        // When controls are showing, each click restarts the 6 s countdown; when they are hidden,
        // any pending hide job is cancelled.
        if (shouldShowControlsState.value) {
            resetAndStartHideControlsTimer(
                context = appContext,
                coroutineScope = coroutineScope,
                hideControlsJobState = hideControlsJobState,
                shouldShowControlsState = shouldShowControlsState
            )
        } else {
            hideControlsJobState.value?.cancel()
        }
    }

    override fun onPlayClick() {
        val currentFakeTime = timeshiftFakeTimeState.value

        PlayerUtil.resolvePlayResume(
            player = player,
            timeshiftFakeTime = currentFakeTime,
            videoPlayerNavigation = videoPlayerNavigation,
            mediaType = mediaType,
            updateTimeshiftFakeTime = { newTime ->
                timeshiftFakeTimeState.value = newTime
            }
        )

        // Set after PlayerUtil returns, whatever it decided to do.
        isPausedState.value = false
    }

    override fun onPauseClick() {
        player.pause()
        isPausedState.value = true
    }

    override fun onLiveClick() {
        // Only the fake time changes here and the player itself is not moved; this is the same
        // value the listener writes for LIVE after a behind-live-window error.
        timeshiftFakeTimeState.value = 10_980_000L
    }

    override fun onSeekForwardButtonClick() {
        val currentFakeTime = timeshiftFakeTimeState.value

        PlayerUtil.resolveSeekForwardClick(
            videoPlayerNavigation = videoPlayerNavigation,
            player = player,
            mediaType = mediaType,
            timeshiftFakeTime = currentFakeTime,
            returnNewTimeshiftFakeTime = { newTime ->
                timeshiftFakeTimeState.value = newTime
            }
        )
    }

    override fun onSeekBackButtonClick() {
        val currentFakeTime = timeshiftFakeTimeState.value

        PlayerUtil.resolveSeekBackClick(
            videoPlayerNavigation = videoPlayerNavigation,
            player = player,
            mediaType = mediaType,
            timeshiftFakeTime = currentFakeTime,
            returnNewTimeshiftFakeTime = { newTime ->
                timeshiftFakeTimeState.value = newTime
            }
        )
    }

    override fun onVodSeekChanged(timeMs: Float) {
        // The fractional part is dropped, e.g. 12,345.9 becomes 12,345 ms.
        player.seekTo(timeMs.toLong())
    }

    override fun onTimeShiftLiveSeek(timeMs: Float) {
        // While dragging, only the fake time and the metadata follow the slider. The player is not
        // seeked until onTimeShiftLiveSeekFinished hands the last value to PlayerUtil.
        val newTimeshiftValue = timeMs.toLong()

        timeshiftFakeTimeState.value = newTimeshiftValue
        viewModel.updatePlaybackMetadata(newTimeshiftValue)
    }

    override fun onTimeShiftLiveSeekFinished() {
        val currentFakeTime = timeshiftFakeTimeState.value

        PlayerUtil.resolveTimeShiftLiveSeekFinished(
            player = player,
            timeshiftFakeTime = currentFakeTime,
            videoPlayerNavigation = videoPlayerNavigation,
            mediaType = mediaType
        )
    }

    override fun onManualVisibilityToggle() {
        // Flips visibility without starting or cancelling the hide timer.
        shouldShowControlsState.value = !shouldShowControlsState.value
    }
}
