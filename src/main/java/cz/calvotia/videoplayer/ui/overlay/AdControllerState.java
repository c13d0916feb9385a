package cz.calvotia.videoplayer.ui.overlay;

public class AdControllerState {

    /**
     * Times are milliseconds. -1 means no skip offset was set. 0 makes skipping possible at once.
     */
    private int canSkipAfter = -1;
    private int currentPosition = 0;
    private int duration = 0;
    private boolean visible = false;

    public boolean isVisible() {
        return visible;
    }

    public int getCanSkipAfter() {
        return canSkipAfter;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getDuration() {
        return duration;
    }

    public int getRemains() {
        // Integer division truncates to whole seconds: 30000 - 12500 = 17500 ms gives 17. A
        // position past the duration gives 0.
        int remaining = (getDuration() - getCurrentPosition()) / 1000;
        return remaining < 0 ? 0 : remaining;
    }

    public boolean canSkipNow() {
        return canSkipAfter == 0 || currentPosition > canSkipAfter;
    }

    public int canSkipIn() {
        // Seconds left until skipping: 15000 - 4200 = 10800 ms gives 10. Once the position passes
        // the offset it stays at 0.
        return Math.max(0, (canSkipAfter - currentPosition) / 1000);
    }

    /**
     * The with* methods change this instance and return it, so every holder of the reference sees
     * the change.
     */
    public AdControllerState withCanSkipAfter(int canSkipAfter) {
        this.canSkipAfter = canSkipAfter;
        return this;
    }

    public AdControllerState withCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public AdControllerState withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AdControllerState withVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
