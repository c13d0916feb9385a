/*
 * Tracks the current position in a playlist together with the indexes marked completed or failed.
 * Movement returns new objects holding copies of both sets, so marks made later on one index do
 * not reach the others. Equality and hash use only the current position, so indexes with different
 * marks can be equal.
 */
package cz.calvotia.videoplayer.playback.state;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Object containing data for current playback state that apply to playlist state
 */
public class PlaybackIndex implements Serializable {

    /**
     * -1 stands for no current item; next() from it gives 0.
     */
    public static final int NONE = -1;

    private Set<Integer> completed = new HashSet<>();
    private Set<Integer> failed = new HashSet<>();
    private int currentIndex = NONE;

    public PlaybackIndex() {
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaybackIndex that = (PlaybackIndex) o;

        if (currentIndex != that.currentIndex) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return currentIndex;
    }

    private PlaybackIndex(int currentIndex, Set<Integer> completed, Set<Integer> failed) {
        this.currentIndex = currentIndex;
        this.completed = new HashSet<>(completed);
        this.failed = new HashSet<>(failed);
    }

    public void currentCompleted() {
        // Marking does nothing while no item is current.
        if (currentIndex != NONE) {
            completed.add(currentIndex);
        }
    }

    public void currentFailed() {
        if (currentIndex != NONE) {
            failed.add(currentIndex);
        }
    }

    public boolean isNone() {
        return currentIndex == NONE;
    }

    public int getItemIndex() {
        return currentIndex;
    }

    public PlaybackIndex next() {
        return new PlaybackIndex(currentIndex + 1, this.completed, this.failed);
    }

    public PlaybackIndex prev() {
        // From 0 this gives -1, which isNone() treats as no item.
        return new PlaybackIndex(currentIndex - 1, this.completed, this.failed);
    }

    public PlaybackIndex reset() {
        return new PlaybackIndex(NONE, this.completed, this.failed);
    }

    public boolean isCompleted() {
        // Looks up only the current position, so after moving, the result reflects the new index's
        // mark.
        return completed != null && completed.contains(currentIndex);
    }

    @Override
    public String toString() {
        return "PlaybackIndex{" +
                "completed=" + completed +
                ", failed=" + failed +
                ", currentIndex=" + currentIndex +
                '}';
    }
}
