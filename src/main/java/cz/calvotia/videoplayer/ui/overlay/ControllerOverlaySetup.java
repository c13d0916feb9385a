/*
 * Keeps a player's controller overlay in step with playback events. init stores the overlay and
 * player, hides the ad controller and registers this object as a listener, and destroy unregisters
 * it. Each playback event may set the seeking flag and may fill or clear the title, info and
 * button visibility. It then posts a full state rebuild to the main thread, while progress events
 * only patch the last built state in place. init must run before any event arrives, because the
 * event handlers dereference overlay without a null check.
 */
package cz.calvotia.videoplayer.ui.overlay;

import android.os.Handler;
import android.os.Looper;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitterInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;

import timber.log.Timber;

public class ControllerOverlaySetup implements OverlaySetup, PlaybackEventListener {

  private final boolean enableFullscreenToggle;
  private final boolean seekForwardEnabled;
  private final boolean seekBackwardEnabled;
  /**
   * Last state pushed to the controller; it stays null until updateOverlayState first runs, and
   * the seek and progress handlers skip their work while it is null.
   */
  private ControllerState currentControllerState;
  private ControllerOverlay overlay;
  private PlayerInterface player;
  /**
   * Bound to the main looper so that the posted rebuild touches the overlay on the UI thread,
   * whatever thread emitted the event.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  private String videoTitle;
  private String infoText;
  private boolean nextEnabled;
  private boolean prevEnabled;
  private boolean useStopInsteadOfPause;
  /**
   * Kept apart from the state object because every rebuild creates a fresh ControllerState, which
   * would otherwise lose an ongoing seek.
   */
  private boolean seeking;


  public ControllerOverlaySetup(boolean enableFullscreenToggle,
                                boolean seekForwardEnabled,
                                boolean seekBackwardEnabled, String videoTitle,
                                boolean nextEnabled,
                                boolean prevEnabled, String infoText, boolean useStopInsteadOfPause) {
    this.enableFullscreenToggle = enableFullscreenToggle;
    this.seekForwardEnabled = seekForwardEnabled;
    this.seekBackwardEnabled = seekBackwardEnabled;
    this.videoTitle = videoTitle;
    this.infoText = infoText;
    this.nextEnabled = nextEnabled;
    this.prevEnabled = prevEnabled;
    this.useStopInsteadOfPause = useStopInsteadOfPause;

  }

  @Override
  public void init(PlaybackEventEmitterInterface emitter, PlayerInterface player, ControllerOverlay overlay) {
    this.overlay = overlay;
    this.player = player;
    // The ad controller may be absent; when it is present it is forced hidden for this setup.
    if (overlay.getAdController() != null) {
      overlay.getAdController().updateState(new AdControllerState().withVisible(false));
    }
    emitter.addPlaybackEventListner(this);

  }

  @Override
  public void destroy(PlaybackEventEmitterInterface emitter) {
    emitter.removePlaybackEventListener(this);
  }


  @Override
  public void updateOverlayState() {
    // Replaces the previous state object, so anything patched into the old one by progress events
    // is overwritten with fresh values from the player.
    currentControllerState = createControllerState(player);
    currentControllerState.withSeeking(seeking);
    overlay.getController().updateState(currentControllerState);
  }

  private ControllerState createControllerState(PlayerInterface player) {
    return new ControllerState()
        .withBPlayEnabled(true)
        .withCurrentPosition(player.getCurrentOffset())
        .withDuration(player.getDuration())
        .withEnableFullscreenToggle(enableFullscreenToggle)
        .withIsFullscreen(player.isInFullscreen())
        .withIsPlaying(player.isPlaying())
        .withSeekForwardEnabled(player.isSeekable() && seekForwardEnabled)
        .withSeekBackwardEnabled(player.isSeekable() && seekBackwardEnabled)
        .withLiveStream(player.isLive())
        .withAudioOnly(player.isOnlyAudio())
        .withTimeshift(player.isTimeshiftMode());
  }


  @Override
  public void onPlaybackEvent(PlaybackEventType type, PlaybackEvent event) {
    Timber.d("Got %s event, plyaer is playing: %s", type,(player != null && player.isPlaying()));
    switch (type) {
      case SEEK_STARTED:
        if (currentControllerState != null) {
          seeking = true;
          currentControllerState.withSeeking(true);
          overlay.getController().updateState(currentControllerState);
        }
        break;
      case SEEK_FINISHED:
        if (currentControllerState != null) {
          seeking = false;
          currentControllerState.withSeeking(false);
          overlay.getController().updateState(currentControllerState);
        }
        break;
      // Starting or resuming restores the configured title, info and button visibility, and
      // completion, failure or interruption clears them all.
      case RESUMED:
      case STARTED:
        setupController();
        break;
      case COMPLETED:
      case PLAYBACK_FAILED:
      case INTERUPTED:
        removeCtrlSetup();
        break;
      default:
        break;
    }

    // Runs for every event type, including unhandled ones, so each event ends with a complete
    // state refresh on the main thread after the in-place seek update above.
    handler.post(new Runnable() {
      @Override
      public void run() {
        ControllerOverlaySetup.this.updateOverlayState();
      }
    });

  }

  private void removeCtrlSetup() {
    overlay.getController().setTitle(null);
    overlay.getController().setInfo(null);
    overlay.getController().setNextVisibility(false);
    overlay.getController().setPrevVisibility(false);
    overlay.getController().setRewBackVisibility(false);
    overlay.getController().setRewFrontVisibility(false);
  }

  private void setupController() {
    overlay.getController().setTitle(videoTitle);
    overlay.getController().setInfo(infoText);
    overlay.getController().setNextVisibility(nextEnabled);
    overlay.getController().setPrevVisibility(prevEnabled);
    overlay.getController().setRewBackVisibility(seekBackwardEnabled);
    overlay.getController().setRewFrontVisibility(seekForwardEnabled);
  }

  @Override
  public void onPlaybackProgressEvent(PlaybackJob playbackJob, int curOffset, int totalOffset) {
    // Progress updates mutate the existing state rather than rebuilding it; before the first
    // rebuild they are dropped.
    if (currentControllerState != null) {
      currentControllerState.withCurrentPosition(curOffset).withDuration(totalOffset);
      if (player != null) {
        // This patch takes seek availability from player.isSeekable alone, without the
        // constructor's direction flags.
        currentControllerState.withSeekForwardEnabled(player.isSeekable()).withSeekBackwardEnabled(player.isSeekable());
      }
      overlay.getController().updateState(currentControllerState);
    }
  }

  /**
   * Device status changes are ignored by this setup.
   */
  @Override
  public void onDeviceStatusChangedEvent(DeviceStatusType status, PlaybackJob jobToPlay, CastDeviceInfo selectedDevice) {

  }


}
