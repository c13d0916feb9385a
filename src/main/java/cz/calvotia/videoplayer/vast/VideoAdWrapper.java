/*
 * Wraps a parsed VAST document and exposes what a player needs from its first linear creative and
 * first inline ad: media URL, duration, skip offset, click-through URL, title and extension code.
 * The wrapper is valid only when a first linear exists, and the getters that check validity return
 * null when it does not. getTrackingListener hands out one cached playback listener that sends the
 * inline impression pings through the given ping provider when playback starts.
 */
package cz.calvotia.videoplayer.vast;

import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;
import cz.calvotia.videoplayer.util.SimplePingProvider;
import cz.calvotia.videoplayer.vast.model.Extension;
import cz.calvotia.videoplayer.vast.model.Linear;
import cz.calvotia.videoplayer.vast.model.MediaFile;
import cz.calvotia.videoplayer.vast.model.Vast;

public class VideoAdWrapper {

    private Vast vast;
    private final SimplePingProvider pingProvider;
    private PlaybackEventListener trackingListener;
    /**
     * Looked up once in the constructor; the getters read this field instead of searching the
     * document again.
     */
    private Linear vastLinear;

    public VideoAdWrapper(Vast vast, SimplePingProvider pingProvider) {
        this.vast = vast;
        this.vastLinear = vast.findFirstLinear();
        this.pingProvider = pingProvider;
    }


    public boolean isValid() {
        return vastLinear != null;
    }

    public String getMediaSource() {
        MediaFile mediaFile = getMediaFile();
        return mediaFile != null && mediaFile.getSource() != null ? mediaFile.getSource().trim() : null;
    }

    /**
     * Returns the first media file whose type is null or does not contain "dash". For example, a
     * list of "application/dash+xml" then "video/mp4" yields the second file. Returns null when no
     * file qualifies.
     */
    public MediaFile getMediaFile() {

        if (isValid() && vastLinear.getMediaFiles() != null && vastLinear.getMediaFiles().size() > 0) {
                for(MediaFile m : vastLinear.getMediaFiles()) {
                    String type = m.getType();
                    if (type == null || type.indexOf("dash") == -1) return m;
                }
        }

        return null;

    }

    public Double getDurationSec() {
        if (isValid()) return vastLinear.getDurationInSeconds();
        else return null;
    }

    public String getAdTitle() {
        if (isValid()) {
            return (vast.findFirstInline().getTitle());
        } else return null;
    }

    /**
     * Takes the first extension of the first inline ad. A missing list, an empty list (where
     * Optional.get throws) or an element of another type ends in the catch, and the method returns
     * null.
     */
    public String getAsmea() {
        try {

            if (isValid()) {
                return (((Extension) vast.findFirstInline().getExtensions().stream().findFirst().get())).getAsmeaCode();
            } else return null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public Integer getSkipOffsetSec() {
        if (isValid()) return vastLinear.getSkipOffsetInSeconds();
        else return null;
    }

    public String getClickThroughUrl() {
        if (isValid() && vastLinear.getVideoClicks() != null && vastLinear.getVideoClicks().getClickThrough() != null) {
            return vastLinear.getVideoClicks().getClickThrough().getUrl();
        } else return null;
    }

    public PlaybackEventListener getTrackingListener() {
        // Created on first use and cached, so every caller gets the same instance.
        if (trackingListener == null) {
            trackingListener = new PlaybackEventListener() {
                @Override
                public void onDeviceStatusChangedEvent(DeviceStatusType type, PlaybackJob currentJob, CastDeviceInfo device) {

                }

                @Override
                public void onPlaybackEvent(PlaybackEventType playbackEventType, PlaybackEvent playbackEvent) {
                    // Only STARTED is handled, and every STARTED event sends the pings again;
                    // other event types are ignored.
                    switch (playbackEventType) {
                        case STARTED:
                            onPlaybackStarted();
                            break;

                    }
                }

                @Override
                public void onPlaybackProgressEvent(PlaybackJob job, int currentTime, int duration) {

                }
            };
        }

        return trackingListener;
    }

    /**
     * Skips null impression URLs and trims each one before pinging.
     */
    private void onPlaybackStarted() {
        if (vast.findFirstInline().getImpressions() != null)
            for (String pingUrl : vast.findFirstInline().getImpressions()) {
                if (pingUrl != null) {
                    pingProvider.ping(pingUrl.trim());
                }
            }

    }


    @Override
    public String toString() {
        // Built from the getters that check validity, so an invalid wrapper prints null for every
        // field.
        return String.format("VideoAdWrapper (source: %s, duration: %s, skipOffset: %s)",
                getMediaSource(), getDurationSec(), getSkipOffsetSec());
    }
}
