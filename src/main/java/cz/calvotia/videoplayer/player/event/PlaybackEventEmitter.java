/*
 * Keeps a list of listeners and fans out three kinds of calls to them: typed playback events,
 * progress updates and cast device status. Registration goes through
 * PlaybackEventEmitterInterface, while the trigger methods belong to whoever holds the emitter
 * itself.
 */
package cz.calvotia.videoplayer.player.event;

import java.util.ArrayList;
import java.util.List;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.player.PlaybackJob;

/**
 * Hands each event to the listeners registered at the time it is triggered, in the order they were added.
 */
public class PlaybackEventEmitter implements PlaybackEventEmitterInterface {
    private final List<PlaybackEventListener> listeners = new ArrayList<>();

    @Override
    public void addPlaybackEventListner(PlaybackEventListener listener) {
        // Null, and a listener already registered (compared by equals), are ignored, so each
        // listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removePlaybackEventListener(PlaybackEventListener listener) {
        listeners.remove(listener);
    }

    public void triggerPlaybackEvent(PlaybackEvent event) {
        // Iterating over a copy lets a listener add or remove listeners while it is being called
        // without a ConcurrentModificationException; such changes apply from the next event.
        for (PlaybackEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackEvent(event.getType(), event);
        }
    }

    public void triggerProgressEvent(PlaybackJob job, int currentOffset, int duration) {
        for (PlaybackEventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackProgressEvent(job, currentOffset, duration);
        }
    }

    public void triggerDeviceStatus(DeviceStatusType type, PlaybackJob job, CastDeviceInfo deviceInfo) {
        for (PlaybackEventListener listener : new ArrayList<>(listeners)) {
            listener.onDeviceStatusChangedEvent(type, job, deviceInfo);
        }
    }
}
