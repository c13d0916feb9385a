/*
 * Contract for the main playback controller view: title and info text, showing, hiding and
 * toggling, state updates, a listener for user actions, and visibility switches for individual
 * buttons.
 */
package cz.calvotia.videoplayer.ui.overlay;

public interface ControllerInteface {

    void setTitle(CharSequence title);

    void setInfo(CharSequence info);

    void hide();

    void show();

    void updateState(ControllerState state);

    void setListener(ControllerListener listener);

    void setNextVisibility(boolean isVisible);

    void setPrevVisibility(boolean isVisible);

    void setRewFrontVisibility(boolean isVisible);

    void setRewBackVisibility(boolean isVisible);

    void setFullscreenVisibility(boolean isVisible);

    boolean isShowing();

    void toggle();

}
