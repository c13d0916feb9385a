/*
 * Drives the ad overlay from playback events. init registers this object with the event emitter,
 * keeps the player and overlay, and disables the main controller. After that, each playback event
 * rebuilds an AdControllerState that is pushed to the ad controller, and each progress tick
 * patches it. Start and resume make the overlay visible, while interruption and completion hide
 * it. init must run before any event arrives, because updateOverlayState reads the stored player
 * and overlay. destroy unregisters and hides the ad view.
 */
package cz.calvotia.videoplayer.ui.overlay;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitterInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;

public class AdOverlaySetup implements OverlaySetup, PlaybackEventListener {
	private PlayerInterface player = null;
	private AdControllerState state;
	private boolean visible = false;
	/**
	 * When null, no skip limit is written into the state.
	 */
	private Integer canSkipAfter;
	private ControllerOverlay overlay;

	public AdOverlaySetup(Integer canSkipAfter) {
		this.canSkipAfter = canSkipAfter;
	}

	@Override
	public void init(PlaybackEventEmitterInterface peei, PlayerInterface player, ControllerOverlay overlay) {
		peei.addPlaybackEventListner(this);
		this.overlay = overlay;
		this.player = player;

		// Disables the main playback controller while the ad overlay is in charge.
		overlay.getController().updateState(new ControllerState().withEnabled(false));
	}

	@Override
	public void destroy(PlaybackEventEmitterInterface peei) {
		peei.removePlaybackEventListener(this);
		// Cleared so that a later updateOverlayState reports the overlay as hidden.
		visible = false;
		if (overlay != null) {
			overlay.getAdController().hide();
		}
	}

	@Override
	public void updateOverlayState() {
		state = new AdControllerState()
				.withDuration(player.getDuration())
				.withCurrentPosition(player.getCurrentOffset())
				.withVisible(visible);

		if (canSkipAfter != null) {
			state.withCanSkipAfter(canSkipAfter);
		}
		overlay.getAdController().updateState(state);
	}

	@Override
	public void onPlaybackEvent(PlaybackEventType type, PlaybackEvent event) {
		switch (type) {
			case STARTED:
			case RESUMED:
				visible = true;
				break;
			case INTERUPTED:
			case COMPLETED:
				visible = false;
				break;
			default:
				break;
		}
		updateOverlayState();
	}

	@Override
	public void onPlaybackProgressEvent(PlaybackJob job, int position, int duration) {
		// A progress tick that arrives before the first playback event has no state to patch, so
		// it is dropped. After that, the same object is mutated and sent again, which keeps its
		// visibility and skip limit.
		if(state != null) {
			state.withDuration(duration).withCurrentPosition(position);
			overlay.getAdController().updateState(state);
		}
	}

	@Override
	public void onDeviceStatusChangedEvent(DeviceStatusType status, PlaybackJob job, CastDeviceInfo deviceInfo) {

	}
}
