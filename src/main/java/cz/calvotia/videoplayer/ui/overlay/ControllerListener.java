/*
 * User actions reported by the main controller: playback, seeking with progress, navigation,
 * switching between live and timeshift, display modes, sharing, settings and toggling the bars.
 */
package cz.calvotia.videoplayer.ui.overlay;

public interface ControllerListener {

    void onStart();

    void onStop();

    void onPause();

    void onFullScreenToggle();

    void onSeek(int target);

    void onSeekProgress(int target);

    void onShow();

    void onHide();

    void goLive();

    void goTimeshift();

    void onNext();

    void onPrev();

    void onClose();

    void onBack();

    void onAudioModeRequest();

    void onPipRequest();

    void onShareRequest();

    void onSettingsPressed();

    void toggleBars();
}
