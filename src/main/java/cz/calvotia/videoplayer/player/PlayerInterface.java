/*
 * The contract for a player driven by its owner: playback commands around a PlaybackJob, state
 * queries, loader, thumbnail and overlay message display, fullscreen and picture-in-picture, and
 * cast start and end notices. Because it extends PlayerInfoInterface, any player can also be given
 * to code that only reads the offset. Owners register the two listeners to carry out what the
 * controls ask for, such as closing or switching to live or timeshift, and to learn of fullscreen
 * changes.
 */
package cz.calvotia.videoplayer.player;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.ui.overlay.ControllerOverlay;

/**
 * A player that plays one PlaybackJob at a time and shows its overlay.
 */
public interface PlayerInterface extends PlayerInfoInterface {

    interface FullscreenListener {
        void onFullscreenToggle(boolean inFullscreen);
    }

    /** Requests from the player's controls that its owner carries out. */
    interface PlayPauseListener {
        void onCloseRequest();

        void onLiveRequest();

        void onTimeshiftRequest();

        void onChanged(boolean status);
    }

    void setFullscreenListener(FullscreenListener fullscreenListener);

    void setPlayPauseListener(PlayPauseListener playPauseListener);

    void showQualityPicker();

    void onPipRequest();

    boolean toggleFullscreen();

    boolean isInFullscreen();

    int getDuration();

    boolean isPlaying();

    boolean isSeekable();

    boolean isTimeshiftMode();

    boolean isLive();

    boolean isOnlyAudio();

    void play(PlaybackJob job);

    void seekTo(int offset);

    void start();

    void pause();

    void stop();

    void interrupt();

    void skip();

    void showLoader();

    void hideLoader();

    void showThumbnail(String thumbnailUrl);

    void hideThumbnail();

    void showOverlayMessage(CharSequence overlayMessage);

    void hideOverlayMessage();

    ControllerOverlay getControllerOverlay();

    void notifyStartedCast(CastDeviceInfo deviceInfo);

    void notifyDisconnectedCast();
}
