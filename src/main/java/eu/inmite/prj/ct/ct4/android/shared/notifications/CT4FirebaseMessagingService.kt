/*
 * Receives Firebase Cloud Messaging data messages and shows a notification that opens MainActivity
 * for each one that carries an app link, a title and a body. onMessageReceived reads the data map
 * into a NotificationMetadata and passes it to sendNotificationFromFirebase. That method builds
 * the view intent, wraps it in a pending intent, ensures the channel exists and posts the
 * notification. A message missing any of the three keys shows nothing; its data is only logged,
 * and only when the data map is non-empty.
 */
package eu.inmite.prj.ct.ct4.android.shared.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.R

import timber.log.Timber

class CT4FirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Handle a message received from Firebase.
     *
     * @param remoteMessage The message received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: ${remoteMessage.data}")
        }
        val data = remoteMessage.data
        val appLinkString = data["applink"]
        val titleString = data["alert"]
        val bodyString = data["message"]
        val topic = remoteMessage.from
        val id = remoteMessage.messageId

        // All three keys must be present. The id and topic may still be null, which
        // NotificationMetadata accepts.
        if (appLinkString != null && titleString != null && bodyString != null) {
            sendNotificationFromFirebase(
                NotificationMetadata(
                    id = id,
                    body = bodyString,
                    title = titleString,
                    appLink = appLinkString,
                    topic = topic,
                )
            )
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param notificationMetadata Metadata of the notification that we want to show.
     */
    private fun sendNotificationFromFirebase(notificationMetadata: NotificationMetadata) {
        val uri: Uri = Uri.parse(notificationMetadata.appLink)
        // The app link is used both as the intent's data URI and as an extra. The whole metadata
        // goes in as a Parcelable extra so MainActivity can read it.
        val intent = Intent(Intent.ACTION_VIEW, uri, this, MainActivity::class.java).apply {
            putExtra("applink", notificationMetadata.appLink)
            putExtra("notification_metadata", notificationMetadata)
        }

        // Request code 456 is fixed. With FLAG_UPDATE_CURRENT, a later intent that equals an
        // existing one (same action, data and component) keeps that pending intent and replaces
        // its extras. An intent with a different app link URI gets a separate pending intent.
        val pendingIntent =
            PendingIntent.getActivity(this, 456, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(notificationMetadata.body)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val largeIcon =
            BitmapFactory.decodeResource(resources, R.drawable.ic_sport_logo_color)
        val notificationBuilder = NotificationCompat.Builder(this, "fcm_ct4_channel")
            .setSmallIcon(R.drawable.ic_sport_logo_color)
            .setLargeIcon(largeIcon)
            .setContentTitle(notificationMetadata.title)
            .setContentText(notificationMetadata.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(bigTextStyle)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The channel must exist before notify on API 26+. Creating a channel with an id that
        // already exists does not add a second channel, so this can run on every message.
        val channel =
            NotificationChannel("fcm_ct4_channel", "ČT24", NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        // Notification id 0 is fixed, so each new message replaces the notification already shown
        // instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
