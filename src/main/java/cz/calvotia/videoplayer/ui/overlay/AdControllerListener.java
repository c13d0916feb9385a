/*
 * Callback the ad overlay uses to report a press on skip.
 */
package cz.calvotia.videoplayer.ui.overlay;

public interface AdControllerListener {

	void onSkipClick();
	
}
