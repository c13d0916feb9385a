/*
 * Process-wide singleton that posts push notifications which open HomeActivity when tapped. init
 * must run before getInstance, which otherwise returns null, and only the first context passed to
 * init is kept. show fetches the system NotificationManager on first use, wraps the caller's
 * intent in a PendingIntent, makes sure the channel exists on Android 8 and later, and posts the
 * notification. The static getIntent pair builds that intent, copying a string map into a Bundle
 * of extras.
 */
package cz.valnovia.sport.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.HomeActivity;

import java.util.Date;
import java.util.Map;

public class NotificationProvider {

    /**
     * Shared by the channel and every notification built in show.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "4565";

    private static NotificationProvider instance;

    private Context context;
    private NotificationManager notificationManager;

    private NotificationProvider(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NotificationProvider(context);
        }
    }

    public static synchronized NotificationProvider getInstance() {
        return instance;
    }

    public void show(String title, String text, Intent intent) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // FLAG_IMMUTABLE is required when targeting Android 12 or later. Each notification uses
        // its own ID as the request code.
        int notificationId = (int) (new Date().getTime() / 1000L);
        // The request code is whole seconds since the epoch, e.g. 1,700,000,000,500 ms gives
        // 1,700,000,000, which fits in an int; two notifications in the same second share ID and
        // request code, so the later replaces the earlier and FLAG_UPDATE_CURRENT swaps in its
        // extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "ČT sport", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 100, 100});
            // Creating a channel whose ID already exists does not change its lights or vibration,
            // so these settings apply only the first time.
            notificationManager.createNotificationChannel(mChannel);
        }

        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setSound(sound)
                .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, mBuilder.build());
    }

    public void showMiniPlayer(String article, boolean play, boolean pause) {
    }

    public void closeMiniPlayer() {
        // Does nothing before show has first run, because the manager is only fetched there.
        if (notificationManager != null) {
            notificationManager.cancel(99);
        }
    }

    public static Intent getIntent(Context context, Bundle params) {
        params.getString("type");
        Intent intent;

        intent = new Intent(context, HomeActivity.class);
        // CLEAR_TOP reuses a running HomeActivity by closing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(params);

        return intent;
    }

    public static Intent getIntent(Context context, Map<String, String> data) {
        Bundle b = new Bundle();
        for(String key : data.keySet()){
            b.putString(key, data.get(key));
        }

        return getIntent(context, b);
    }
}
