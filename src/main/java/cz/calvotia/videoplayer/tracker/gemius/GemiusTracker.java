/*
 * Forwards player events to a GemiusTrackingService: onTrackerEvent maps each playback event type
 * to one record call, mostly passing the event's last offset. On STARTED the service also receives
 * a position provider that reads the live offset from the player info, so it can poll position
 * afterwards. Only items implementing GemiusTrackablePlaybackItem are claimed through
 * tracksPlaybackItem, device-status and progress callbacks do nothing, and the tracker acts as its
 * own listener.
 */
package cz.calvotia.videoplayer.tracker.gemius;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInfoInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.tracker.Tracker;
import cz.calvotia.videoplayer.tracker.TrackerListener;

/**
 * Gemius tracking of playback events.
 */

public class GemiusTracker implements TrackerListener, Tracker {

    private GemiusTrackingService service;

    private GemiusTrackingService.PositionProvider positionProvider;

    public GemiusTracker(GemiusTrackingService service, final PlayerInfoInterface playerInfo) {

        this.service = service;

        // Built once; every getCurrentPosition call reads playerInfo anew rather than a stored
        // offset.
        positionProvider = new GemiusTrackingService.PositionProvider() {
            @Override
            public int getCurrentPosition() {
                return playerInfo.getCurrentOffset();
            }
        };
    }


    @Override
    public void onTrackerEvent(PlaybackEvent event, PlaybackState state, PlaybackItemInterface playbackItem, PlaybackIndex playbackIndex, PlaybackMetadata playbackMetadata, PlaybackPlaylist playbackPlaylist) {

        // Precondition: the item must implement GemiusTrackablePlaybackItem, as tracksPlaybackItem
        // checks; any other non-null item fails this cast with a ClassCastException, even for
        // event types the switch ignores.
        GemiusTrackablePlaybackItem item = (GemiusTrackablePlaybackItem) playbackItem;

        switch (event.getType()) {
            case STARTED:
                service.recordStart(item, positionProvider);
                break;
            case COMPLETED:
                service.recordFinished(event.getLastOffset());
                break;
            // Failure, pause and interruption are all recorded the same way, as a pause at the
            // last offset.
            case PLAYBACK_FAILED:
            case PAUSED:
            case INTERUPTED:
                service.recordPaused(event.getLastOffset());
                break;
            // Resuming passes no offset; the service is only told playback continues.
            case RESUMED:
                service.recordResumePlaying();
                break;
            case SEEK_STARTED:
                service.recordSeekStart(event.getLastOffset());
                break;
            case SEEK_FINISHED:
                service.recordSeekFinished(event.getLastOffset());
                break;
            // STOPPED is recorded as closed; any event type not listed leaves the switch without a
            // service call.
            case STOPPED:
                service.recordClosed(event.getLastOffset());
                break;

        }

    }

    @Override
    public void onDeviceStatusChangedEvent(DeviceStatusType statusType, PlaybackJob playbackJob, CastDeviceInfo castDeviceInfo) {

    }

    @Override
    public void onPlaybackProgressEvent(int currentPosition, int totalDuration, PlaybackState state, PlaybackItemInterface playbackItem, PlaybackIndex playbackIndex, PlaybackPlaylist playbackPlaylist) {

    }

    @Override
    public boolean tracksPlaybackItem(PlaybackItemInterface playbackItem) {
        // instanceof also returns false for a null item.
        return (playbackItem instanceof GemiusTrackablePlaybackItem);
    }

    @Override
    public TrackerListener getTrackerListener() {
        return this;
    }
}
