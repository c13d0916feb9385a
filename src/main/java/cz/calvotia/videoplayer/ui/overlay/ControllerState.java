/*
 * Mutable snapshot of everything the playback controller displays: position and duration, playing
 * and fullscreen flags, live, timeshift and audio-only modes, and which buttons are enabled. Each
 * with* method sets one field and returns the same object, so calls can be chained on one
 * instance. A fresh instance starts enabled, not seeking, at position 0 of duration 0, with play
 * and both seek directions allowed, so a caller sets only what differs, as in new
 * ControllerState().withEnabled(false).
 */
package cz.calvotia.videoplayer.ui.overlay;

public class ControllerState {
    private boolean enabled = true;
    private boolean seeking = false;

    private int currentPosition = 0;
    private int duration = 0;
    private boolean isPlaying = false;
    private boolean isFullscreen = false;
    /**
     * Allows the fullscreen toggle button; this is separate from isFullscreen, which records the
     * current mode.
     */
    private boolean enableFullscreenToggle = true;
    /**
     * isLiveStream and isTimeshift together decide showSeekBar.
     */
    private boolean isLiveStream = false;
    private boolean isTimeshift = false;
    private boolean isAudioOnly = false;
    // buttons setup
    private boolean btnPlayEnabled = true;
    private boolean seekForwardEnabled = true;
    private boolean seekBackwardEnabled = true;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ControllerState withCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    public ControllerState withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public ControllerState withIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
        return this;
    }

    public boolean isFullscreen() {
        return isFullscreen;
    }

    public ControllerState withIsFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        return this;
    }

    public boolean isEnableFullscreenToggle() {
        return enableFullscreenToggle;
    }

    public ControllerState withEnableFullscreenToggle(boolean enableFullscreenToggle) {
        this.enableFullscreenToggle = enableFullscreenToggle;
        return this;
    }

    public boolean isBtnPlayEnabled() {
        return btnPlayEnabled;
    }

    /**
     * The setter name differs from the field and getter names but sets btnPlayEnabled.
     */
    public ControllerState withBPlayEnabled(boolean btnPlayEnabled) {
        this.btnPlayEnabled = btnPlayEnabled;
        return this;
    }

    public boolean isSeekForwardEnabled() {
        return seekForwardEnabled;
    }

    public ControllerState withSeekForwardEnabled(boolean seekForwardEnabled) {
        this.seekForwardEnabled = seekForwardEnabled;
        return this;
    }

    public boolean isSeekBackwardEnabled() {
        return seekBackwardEnabled;
    }

    public ControllerState withSeekBackwardEnabled(boolean seekBackwardEnabled) {
        this.seekBackwardEnabled = seekBackwardEnabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ControllerState withEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ControllerState withSeeking(boolean seeking) {
        this.seeking = seeking;
        return this;
    }

    public ControllerState withLiveStream(boolean isLiveStream) {
        this.isLiveStream = isLiveStream;
        return this;
    }

    public ControllerState withAudioOnly(boolean isAudioOnly) {
        this.isAudioOnly = isAudioOnly;
        return this;
    }

    public boolean isAudioOnly() {
        return isAudioOnly;
    }

    public ControllerState withTimeshift(boolean isTimeshift) {
        this.isTimeshift = isTimeshift;
        return this;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isLiveStream() {
        return isLiveStream;
    }

    public boolean isTimeshift() {
        return isTimeshift;
    }

    /**
     * isAudioOnly is not printed, so two states that differ only in audio-only mode produce the
     * same text.
     */
    @Override
    public String toString() {
        return "ControllerState{" +
                "enabled=" + enabled +
                ", seeking=" + seeking +
                ", currentPosition=" + currentPosition +
                ", duration=" + duration +
                ", isPlaying=" + isPlaying +
                ", isFullscreen=" + isFullscreen +
                ", enableFullscreenToggle=" + enableFullscreenToggle +
                ", btnPlayEnabled=" + btnPlayEnabled +
                ", seekForwardEnabled=" + seekForwardEnabled +
                ", seekBackwardEnabled=" + seekBackwardEnabled +
                ", isLiveStream=" + isLiveStream +
                ", isTimeshift=" + isTimeshift +
                '}';
    }

    /**
     * A seek bar is shown for content that is not live, and for live streams only when timeshift
     * is on. For example, live without timeshift gives !true || false = false. Live with timeshift
     * gives true, and a non-live stream gives true whatever the timeshift value.
     */
    public boolean showSeekBar() {
        return !isLiveStream || isTimeshift;
    }
}
