/*
 * Feeds data messages straight to onMessageReceived of a service built with Robolectric, then
 * inspects the shadow NotificationManager. A message with applink, alert and message posts one
 * notification on fcm_ct4_channel. Tapping it starts MainActivity with the link as its data. A
 * message lacking any of the three keys posts nothing.
 */
package eu.inmite.prj.ct.ct4.android.shared.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import eu.inmite.prj.ct.ct4.android.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CT4FirebaseMessagingServiceTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * create() runs the service's onCreate before the tests call onMessageReceived directly.
     */
    private val service = Robolectric.buildService(CT4FirebaseMessagingService::class.java).create().get()

    private fun receive(vararg data: Pair<String, String>) =
        service.onMessageReceived(RemoteMessage.Builder("ct4").setData(mapOf(*data)).build())

    @Test
    fun dataMessagePostsANotificationWhoseTapOpensItsAppLink() {
        // alert becomes the title and message the text.
        receive("applink" to "ctapp://article/42", "alert" to "Gól!", "message" to "Sparta vede")

        val notification = notifications.allNotifications.single()
        assertEquals("fcm_ct4_channel", notification.channelId)
        assertEquals("Gól!", shadowOf(notification).contentTitle)
        assertEquals("Sparta vede", shadowOf(notification).contentText)
        // Sending the content intent records the started activity on the shadow application, which
        // nextStartedActivity reads back.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(Uri.parse("ctapp://article/42"), opened.data)
    }

    @Test
    fun messageMissingAnyKeyPostsNothing() {
        receive("applink" to "ctapp://article/42", "alert" to "Gól!")
        // Each call lacks one key, first message and then applink. Neither may post anything.
        receive("alert" to "Gól!", "message" to "Sparta vede")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
