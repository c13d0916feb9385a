/*
 * Implements the player's navigation callbacks for the fullscreen player activity by turning
 * player events into calls on the activity and its view model. When playback ends, it either
 * autoplays the next episode or closes the task. An audio-only request hands the current input
 * back to the calling activity as a result, and live and timeshift seeks reload the playlist with
 * a converted input. The constructor arguments are stored once, while the autoplay flag is a State
 * that is read again on each use.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.State
import androidx.media3.common.Tracks

import cz.alvivel.ivysilani.player.domain.PlaybackSegment
import cz.alvivel.ivysilani.player.presentation.OnPlayNextInteractionType
import cz.alvivel.ivysilani.player.presentation.VideoPlayerNavigation

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoInput
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.withInitialPosition
import eu.inmite.prj.ct.ct4.android.utils.TaskManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CtPlayerFullscreenActivityVideoPlayerNavigation internal constructor(screenState: CtPlayerViewModel.ScreenState, actualEnableNextEpisodeAutoplay: State<Boolean>, activity: CtPlayerFullscreenActivity, scope: CoroutineScope, drawerState: DrawerState) : VideoPlayerNavigation {
  private val drawerState: DrawerState

  private val scope: CoroutineScope

  private val activity: CtPlayerFullscreenActivity

  /**
   * Read through value on each call, so the autoplay setting is checked at the moment playback
   * ends.
   */
  private val actualEnableNextEpisodeAutoplay: State<Boolean>

  /**
   * Stored as passed in, and nextEpisode is always read from this same instance.
   */
  private val screenState: CtPlayerViewModel.ScreenState

  /**
   * Returns false when playback continues with the next episode and true after the player closes.
   * For example, if nextEpisode is set and autoplay is true, it calls onPlayNext with AUTO and
   * returns false; if either is missing, it closes the activity and returns true.
   */
  override fun onPlayerEnd(): Boolean {
    if (this.screenState.nextEpisode != null &&
        this.actualEnableNextEpisodeAutoplay.value) {
      this.onPlayNext(this.screenState.nextEpisode.id, OnPlayNextInteractionType.AUTO)
      return false
    }
    this.onPlayerClose()
    return true
  }

  override fun onDontPlayNext() {
    this.activity.viewModel.onNextEpisodeAutoPlaySelected(false)
  }

  /**
   * Finishes the activity and removes its task, then passes the activity to
   * TaskManager.navToLauncherTask.
   */
  override fun onPlayerClose() {
    this.activity.finishAndRemoveTask()
    TaskManager.navToLauncherTask(this.activity)
  }

  override fun onPipRequest() {
    this.activity.startPip()
  }

  /**
   * Sends the current input, repositioned to videoTimeMs, back to the starting activity under the
   * key videoInput with RESULT_OK, then finishes. If no input is set, nothing happens and the
   * player stays open.
   */
  override fun onAudioOnlyRequest(videoTimeMs: Long?) {
    val videoInput: VideoInput? = this.activity.viewModel.videoInput
    if (videoInput != null) {
      val intent: Intent = Intent()
      intent.putExtra("videoInput", videoInput.withInitialPosition(videoTimeMs))
      this.activity.setResult(Activity.RESULT_OK, intent)
      this.activity.finish()
    }
  }

  /**
   * Toggles the orientation: landscape becomes portrait, and any other value, including portrait
   * or undefined, becomes landscape.
   */
  override fun onRotateRequest() {
    val orientation: Int = this.activity.resources.configuration.orientation
    this.activity.setRequestedOrientation(
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
  }

  /**
   * Builds an external VOD input from episodeId and sets it on the view model first, then calls
   * saveLatestPosition with zeros and reloads through the activity.
   */
  override fun onPlayNext(episodeId: String, interactionType: OnPlayNextInteractionType) {
    val input: VideoInput = VideoInput.VodMediaExternalVideoInput(VideoId.VodMediaExternalVideoId(episodeId))
    this.activity.viewModel.videoInput = input
    this.activity.viewModel.saveLatestPosition(0, 0L, 0L)
    this.activity.loadPlaylistAndBasicAssetInfo()
  }

  override fun onOpenSettingsClick() {
    this.activity.viewModel.onSettingsNavigationClick(CtPlayerViewModel.SettingsMenuState.MAIN)
  }

  /**
   * DrawerState.open is a suspend function, so it is launched in the stored coroutine scope.
   */
  override fun onOpenIndexes(indexes: List<PlaybackSegment>) {
    this.scope.launch {
      drawerState.open()
    }
  }

  /**
   * Reloads as a timeshift stream with the same content id, starting at videoTimeMs and keeping
   * the activity's playback type. It is skipped when no input is set.
   */
  override fun onLiveSeekBack(videoTimeMs: Long?) {
    val videoInput: VideoInput? = this.activity.viewModel.videoInput
    if (videoInput != null) {
      this.activity.viewModel.loadPlaylist(VideoInput.TimeShiftVideoInput(VideoId.TimeshiftStreamId(videoInput.contentId.id)).withInitialPosition(videoTimeMs), this.activity.playbackType)
    }
  }

  /**
   * Mirrors onLiveSeekBack by going from timeshift back to the live stream of the same content id.
   */
  override fun onTimeshiftSeekForward(videoTimeMs: Long?) {
    val videoInput: VideoInput? = this.activity.viewModel.videoInput
    if (videoInput != null) {
      this.activity.viewModel.loadPlaylist(VideoInput.LiveStreamVideoInput(VideoId.LiveVideoId(videoInput.contentId.id)).withInitialPosition(videoTimeMs), this.activity.playbackType)
    }
  }

  /**
   * Delegates to the interface's default implementation.
   */
  override fun onAudioTrackChangeRequest(group: Tracks.Group) {
    super.onAudioTrackChangeRequest(group)
  }

  init {
    this.screenState = screenState
    this.actualEnableNextEpisodeAutoplay = actualEnableNextEpisodeAutoplay
    this.activity = activity
    this.scope = scope
    this.drawerState = drawerState
  }
}
