/*
 * Small state machine for one item's playback. Each transition method checks the current state and
 * either moves, recording the old state as previous, or logs a warning and changes nothing. All
 * transitions return this, so calls can be chained. Pause and interrupt also store the offset, and
 * interrupt stores the timeshift flag too. New instances start only as NONE or PREPARING, through
 * the two factory methods.
 */
package cz.calvotia.videoplayer.playback.state;

import java.io.Serializable;

import timber.log.Timber;

public class PlaybackState implements Serializable {

    public enum State {
        NONE,
        PREPARING,
        IDLE,
        PLAYING,
        PAUSED,
        INTERUPTED,
        FINISHED
    }

    private State state;

    private State previousState;

    private int offset = 0;
    private boolean timeshift;

    private PlaybackState(State state) {
        this.state = state;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public static PlaybackState noPlayback() {
        return new PlaybackState(State.NONE);
    }

    public static PlaybackState preparingPlayback() {
        return new PlaybackState(State.PREPARING);
    }

    public boolean is(State state) {
        return this.state.equals(state);
    }

    public boolean previousStateIs(State state) {
        // Passing null is true only before the first move.
        return (previousState == null && state == null) || (previousState != null && previousState.equals(state));
    }

    public void returnToPreviousState() {
        if (previousState == null) {
            throw new IllegalStateException("Unable to move to null state");
        }
        // moveToState records the current state as previous, so calling this twice toggles. For
        // example, after PLAYING moves to PAUSED it goes back to PLAYING, and a second call
        // returns to PAUSED.
        moveToState(previousState);
    }

    public int getOffset() {
        return offset;
    }

    public PlaybackState preparing() {
        // Preparing is entered from idle or after an interruption, e.g. INTERUPTED to PREPARING.
        if (state == State.INTERUPTED || state == State.IDLE) {
            moveToState(State.PREPARING);
        } else {
            Timber.w("Invalid state (%s) for start()", state);
        }

        return this;
    }

    private void moveToState(State state) {
        Timber.d("PlaybackState moving from %s to %s, previousState is %s", this.state, state, previousState);

        previousState = this.state;
        this.state = state;
    }

    public PlaybackState idle() {
        if (state == State.PREPARING) {
            moveToState(State.IDLE);
        } else {
            Timber.w("Invalid state (%s) for start()", state);
        }

        return this;
    }

    public PlaybackState start() {
        if (state == State.IDLE) {
            moveToState(State.PLAYING);
        } else {
            Timber.w("Invalid state (%s) for start()", state);
        }

        return this;
    }

    public PlaybackState pause(int offset) {
        // Pausing from an interruption overwrites the offset that interrupt saved.
        if (state == State.PLAYING || state == State.INTERUPTED) {
            moveToState(State.PAUSED);
            // The offset is stored only on a valid move; an ignored pause keeps the old one.
            this.offset = offset;

        } else {
            Timber.w("Invalid state (%s) for pause()", state);
        }

        return this;
    }

    public PlaybackState resume() {
        if (state == State.PAUSED || state == State.INTERUPTED) {
            moveToState(State.PLAYING);
        } else {
            Timber.w("Invalid state (%s) for resume()", state);
        }

        return this;
    }

    public void setTimeshift(boolean timeshift) {
        this.timeshift = timeshift;
    }

    public PlaybackState interrupt(int offset, boolean timeshift) {
        // Only a playing item can be interrupted; the offset and timeshift flag are stored only on
        // this move.
        if (state == State.PLAYING) {
            moveToState(State.INTERUPTED);
            this.offset = offset;
            this.timeshift = timeshift;
        } else {
            Timber.w("Invalid state (%s) for interrupt()", state);
        }

        return this;
    }

    public PlaybackState finish() {
        if (state == State.PLAYING) {
            moveToState(State.FINISHED);
        } else {
            Timber.w("Invalid state (%s) for finish()", state);
        }

        return this;
    }

    public boolean isTimeshift() {
        return timeshift;
    }

    public State getState() {
        return state;
    }

    @Override
    public String toString() {
        return "PlaybackState{" +
                "state=" + state +
                ", previousState=" + previousState +
                ", offset=" + offset +
                '}';
    }
}
