/*
 * Turns each incoming push message that has a notification payload into a system notification
 * through NotificationProvider, with the message's data map as extras of the tap intent; new
 * tokens are only logged.
 */
package cz.valnovia.sport.push;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import cz.valnovia.sport.SportApplication;

import java.util.Map;

public class CtFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("TOKEN: ", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages are dropped.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        showNotification(notification.getTitle(), notification.getBody(), remoteMessage.getData());
    }


    private void showNotification(String title, String body, Map<String, String> data) {
        // Runs app setup before the provider is used; getInstance returns null until
        // NotificationProvider.init has run.
        SportApplication.init(this);
        Intent intent = NotificationProvider.getIntent(this, data);
        NotificationProvider.getInstance().show(title, body, intent);
    }
}
