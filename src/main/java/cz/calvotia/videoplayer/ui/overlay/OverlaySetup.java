/*
 * Overlay plug-in contract: init connects the emitter, player and view, destroy disconnects them,
 * and updateOverlayState redraws from current data. Implementations must be Serializable.
 */
package cz.calvotia.videoplayer.ui.overlay;

import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitterInterface;

import java.io.Serializable;

public interface OverlaySetup extends Serializable {
	void init(PlaybackEventEmitterInterface peei, PlayerInterface player,
			ControllerOverlay overlay);

	void destroy(PlaybackEventEmitterInterface peei);

	void updateOverlayState();
}
