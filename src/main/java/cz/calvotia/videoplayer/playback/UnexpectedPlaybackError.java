/*
 * Checked exception for playback failures, carrying a message and, optionally, the underlying
 * cause.
 */
package cz.calvotia.videoplayer.playback;

/**
 * EXCEPTION REPRESENTING UNEXPECTED PLAYBACK ERRORS
 */
public class UnexpectedPlaybackError extends Exception {
    public UnexpectedPlaybackError(String message) {
        super(message);
    }

    public UnexpectedPlaybackError(String message, Throwable cause) {
        super(message, cause);
    }
}
