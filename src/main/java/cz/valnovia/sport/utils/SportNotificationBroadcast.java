/*
 * Handles media-notification actions by forwarding play, pause and close to the shared
 * PlaybackProvider; the open action does nothing.
 */
package cz.valnovia.sport.utils;

import cz.valnovia.sport.R;
import cz.calvotia.videoplayer.playback.AudioPlayerService;
import cz.calvotia.videoplayer.util.NotificationBroadcast;

public class SportNotificationBroadcast extends NotificationBroadcast {

    public SportNotificationBroadcast() {
        // Each construction sets the static logo resource that AudioPlayerService reads.
        AudioPlayerService.logoResourceId = R.drawable.logo;
    }

    @Override
    public void onNotifyPlay() {
        PlaybackProvider.getInstance().resumePlayback();
    }

    @Override
    public void onNotifyPause() {
        PlaybackProvider.getInstance().pausePlayback();

    }

    @Override
    public void onNotifyOpen() {

    }

    @Override
    public void onNotifyClose() {

        PlaybackProvider.getInstance().endPlaybackAndClear(true);
    }
}
