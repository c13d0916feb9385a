/*
 * Handles media notification button broadcasts by comparing the intent action with the four
 * constants below and driving the PlaybackProvider singleton. Play resumes playback, and both
 * pause and open pause it. Close ends and clears playback, then closes the mini player. Every
 * playback call is skipped when no playback is active, but close always dismisses the mini player.
 */
package cz.valnovia.sport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cz.valnovia.sport.push.NotificationProvider;

public class NotificationBroadcast extends BroadcastReceiver {
    public static final String NOTIFY_PLAY = "cz.valnovia.sport.utils.NotificationHelper.NOTIFY_PLAY";
    public static final String NOTIFY_PAUSE = "cz.valnovia.sport.utils.NotificationHelper.NOTIFY_PAUSE";
    public static final String NOTIFY_CLOSE = "cz.valnovia.sport.utils.NotificationHelper.NOTIFY_CLOSE";
    public static final String NOTIFY_OPEN = "cz.valnovia.sport.utils.NotificationHelper.NOTIFY_OPEN";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(NOTIFY_PLAY)) {
            if(PlaybackProvider.getInstance().isActive()){
                PlaybackProvider.getInstance().resumePlayback();
            }
        } else if (intent.getAction().equals(NOTIFY_PAUSE)) {
            if(PlaybackProvider.getInstance().isActive()) {
                PlaybackProvider.getInstance().pausePlayback();
            }
        } else if (intent.getAction().equals(NOTIFY_CLOSE)) {
            if(PlaybackProvider.getInstance().isActive()) {
                PlaybackProvider.getInstance().endPlaybackAndClear();
            }
            // Runs even with no active playback, so the mini player never stays open after a close
            // press.
            NotificationProvider.getInstance().closeMiniPlayer();
        } else if (intent.getAction().equals(NOTIFY_OPEN)) {
            // Opening the app from the notification pauses playback rather than leaving it
            // running.
            if(PlaybackProvider.getInstance().isActive()) {
                PlaybackProvider.getInstance().pausePlayback();
            }
        }
    }
}
