/*
 * A failure event carrying the player's own error codes and exception details; it extends
 * PlaybackError with an internal message and a check for formats the device can't play.
 */
package cz.calvotia.videoplayer.player.event;

import android.os.Bundle;

import com.google.android.exoplayer2.PlaybackException;

import cz.calvotia.videoplayer.player.PlaybackJob;

/**
 * A failure reported by the player itself: its error code (what), extra code and the exception's details.
 */
public class MediaPlayerError extends PlaybackError {
    private final int what;
    private final int extra;
    private final Bundle exoException;

    public MediaPlayerError(PlaybackJob currentJob, int lastOffset, int what, int extra, Bundle exoException) {
        super(currentJob, lastOffset);
        this.what = what;
        this.extra = extra;
        this.exoException = exoException;
    }

    public Bundle getExoException() {
        return exoException;
    }

    public String getInternalMessage() {
        // For example, what=1, extra=2 and no bundle give "what=1 extra=2"; a bundle is appended
        // in its toString form.
        return "what=" + what + " extra=" + extra + (exoException != null ? " " + exoException : "");
    }

    /** The stream's container, manifest or format is one the device can't play. */
    public boolean isUnsupportedFormat() {
        // True only when what holds one of these four PlaybackException codes; extra is not
        // consulted.
        return what == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED
                || what == PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED
                || what == PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES
                || what == PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED;
    }

    @Override
    public String toReportString() {
        // The base summary comes first, followed by the codes.
        return super.toReportString() + " " + getInternalMessage();
    }
}
