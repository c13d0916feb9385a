/*
 * Immutable value describing why a playback item failed. It records whether the failure can be
 * recovered from, whether it comes from the network, and a message. The vastError factory builds
 * the nested subclass, which also carries the causing exception and has both flags set to false.
 */
package cz.calvotia.videoplayer.playback;

/**
 * Class representing errors for PlaybackItemInterface
 * - some error can be recoverable
 */
public class PlaybackItemError {

    private final boolean recoverable;
    private final boolean network;
    private final String message;

    public PlaybackItemError(boolean recoverable, boolean network, String message) {
        this.recoverable = recoverable;
        this.network = network;
        this.message = message;
    }

    public static PlaybackItemError vastError(String message, Exception cause) {
        return new PlaybackItemError.VastError(false, false, message, cause);
    }

    public boolean isRecoverable() {
        return recoverable;
    }

    public boolean isNetwork() {
        return network;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "PlaybackItemError{" +
                "recoverable=" + recoverable +
                ", network=" + network +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Adds the causing exception to the base fields. Because vastError declares the base type as
     * its result, callers need a cast to reach getCause.
     */
    public static class VastError extends PlaybackItemError {

        private Exception cause;

        public VastError(boolean recoverable, boolean network, String message, Exception cause) {
            super(recoverable, network, message);
            this.cause = cause;
        }

        public Exception getCause() {
            return this.cause;
        }
    }
}
