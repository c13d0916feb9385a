package cz.calvotia.videoplayer.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import cz.calvotia.videoplayer.util.PositionCachable;

/**
 * CAST SESSION MANAGER LISTENER
 * <p>
 * Reacts to Cast session lifecycle events.
 * <p>
 * Important responsibilities:
 * <p>
 * 1) Keep a reference to the started or resumed Cast session.
 * <p>
 * 2) When Cast disconnects, notify {@link ICastStateListener}
 * by calling "onDisconnected()".
 * <p>
 * 3) Save the last known playback position when the session ends,
 * gets suspended or fails to resume.
 */
public class SessionManagerListenerImpl implements SessionManagerListener<CastSession> {

    /**
     * Reference to current Cast session
     */
    private CastSession mCastSession;

    /**
     * External listener interface that reacts to Cast connection events
     */
    private ICastStateListener listener;

    /**
     * PositionProvider allows saving the playback cursor position
     * when session ends or gets suspended.
     */
    private final PositionCachable positionProvider;

    /**
     * positionProvider may be null; updateStreamPosition then neither saves nor removes a
     * position.
     */
    public SessionManagerListenerImpl(PositionCachable positionProvider) {
        this.positionProvider = positionProvider;
    }

    public void setListener(ICastStateListener listener) {
        this.listener = listener;
    }

    /**
     * The reference is overwritten on every start or resume and is never cleared on disconnect.
     */
    private void onApplicationConnected(CastSession castSession) {
        mCastSession = castSession;
    }

    private void onApplicationDisconnected() {
        // The listener is optional. Disconnect events that arrive before setListener are dropped.
        if (listener != null) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // Nothing is saved here. The position was already stored in onSessionEnding, which the
        // Cast framework calls before onSessionEnded.
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        // The position is saved before the disconnect callback runs.
        updateStreamPosition(session);
        onApplicationDisconnected();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        // A session that failed to start has no position to keep, so this only notifies.
        onApplicationDisconnected();
    }

    @Override
    public void onSessionStarting(CastSession session) {
        // Ignore - we don't need pre-start logic
    }

    @Override
    public void onSessionEnding(CastSession session) {
        updateStreamPosition(session);
    }

    /**
     * SAVE PLAYBACK POSITION
     * <p>
     * Called when Cast ends/suspends/fails to resume.
     * <p>
     * Stores last known Cast playback position for the asset.
     * If less than 30 seconds of session time remain,
     * it removes the saved position instead.
     */
    private void updateStreamPosition(CastSession session) {
        // Both guards return silently, so no position is saved or removed.
        if (session == null) return;
        if (session.getRemoteMediaClient() == null) return;

        // A null MediaInfo or metadata anywhere in this chain ends in the catch and is only
        // logged. The caller still goes on to notify a disconnect.
        try {
            // Use "assetid" as key for position storage
            String assetid = session.getRemoteMediaClient()
                    .getMediaInfo()
                    .getMetadata()
                    .getString("assetid");

            // Without an asset id there is no storage key, so nothing is written.
            if (assetid == null) return;

            // The 30 s threshold below is tested against the session's remaining time, not the
            // stream's.
            long remainingTime = session.getSessionRemainingTimeMs();
            session.getRemoteMediaClient().getStreamDuration();
            long currentTime = session.getRemoteMediaClient().getApproximateStreamPosition();

            // currentTime must be below Integer.MAX_VALUE (about 24.8 days in ms) so that the int
            // cast below keeps its value. Larger positions are skipped rather than truncated.
            if (positionProvider != null && currentTime < Integer.MAX_VALUE) {
                // If less than 30s remaining, remove saved time
                if (remainingTime < 30_000) {
                    positionProvider.removeMovieTimeInfo(assetid);
                } else {
                    // Otherwise store last known Cast position
                    positionProvider.saveTimeForMovie(assetid, (int) currentTime);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
        updateStreamPosition(session);
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        // Nothing to do while resuming
    }
}
