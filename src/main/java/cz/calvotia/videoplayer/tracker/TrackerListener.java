/*
 * Callback contract through which playback and cast changes reach a tracker. A playback event
 * arrives with the state, item, index, metadata and playlist current at that moment. A cast device
 * status change arrives with its job and device info. A progress report carries a percentage and a
 * duration alongside the same playback context, minus metadata.
 */
package cz.calvotia.videoplayer.tracker;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;

public interface TrackerListener {

    void onTrackerEvent(PlaybackEvent event, PlaybackState state, PlaybackItemInterface item, PlaybackIndex index, PlaybackMetadata meta, PlaybackPlaylist playlist);

    void onDeviceStatusChangedEvent(DeviceStatusType status, PlaybackJob job, CastDeviceInfo castDeviceInfo);

    void onPlaybackProgressEvent(int percentage, int duration, PlaybackState state, PlaybackItemInterface item, PlaybackIndex index, PlaybackPlaylist playlist);

}
