/*
 * Base receiver that turns four playback action strings into calls on abstract hooks that a
 * subclass implements. getIntentFilter supplies the filter to register it with. onReceive then
 * maps stop and next to onNotifyClose, play to onNotifyPlay, pause to onNotifyPause, and
 * NOTIFY_OPEN to onNotifyOpen followed by onNotifyPlay.
 */
package cz.calvotia.videoplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Broadcast receiver for intents emitted from notification actions.
 * Use this class as a parent for custom receiver.
 */
public abstract class NotificationBroadcast extends BroadcastReceiver {

    public static final String NOTIFY_OPEN = "cz.valnovia.NotificationHelper.NOTIFY_OPEN";
    public static final String NOTIFY_PAUSE = "cz.valnovia.NotificationHelper.NOTIFY_PAUSE";
    public static final String NOTIFY_PLAY = "cz.valnovia.NotificationHelper.NOTIFY_PLAY";
    public static final String NOTIFY_CLOSE = "cz.valnovia.NotificationHelper.NOTIFY_CLOSE";

    /**
     * Returns a fresh filter with the four playback actions; the caller registers the receiver
     * with it.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.exoplayer.play");
        filter.addAction("com.google.android.exoplayer.pause");
        filter.addAction("com.google.android.exoplayer.stop");
        filter.addAction("com.google.android.exoplayer.next");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any action not listed below is ignored.
        switch (action) {
            // Next is handled exactly like stop, so it closes rather than skips.
            case "com.google.android.exoplayer.next":
            case "com.google.android.exoplayer.stop":
                onNotifyClose();
                break;
            case NOTIFY_OPEN:
                onNotifyOpen();
                // opening also resumes playback
            case "com.google.android.exoplayer.play":
                onNotifyPlay();
                break;
            case "com.google.android.exoplayer.pause":
                onNotifyPause();
                break;
        }
    }

    public abstract void onNotifyClose();

    public abstract void onNotifyPlay();

    public abstract void onNotifyPause();

    public abstract void onNotifyOpen();
}
