/*
 * Ad overlay view contract: takes ad state, toggles visibility, reports skips.
 */
package cz.calvotia.videoplayer.ui.overlay;

public interface AdControllerInterface {
	void updateState(AdControllerState state);
	void setListener(AdControllerListener listener);
	void hide();
	void show();
}
