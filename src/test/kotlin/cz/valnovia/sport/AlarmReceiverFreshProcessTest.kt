/*
 * Simulates a reminder alarm that arrives in a process where SportApplication never ran. It stores
 * the reminder in shared preferences as the earlier process would have, then sends the broadcast
 * to AlarmReceiver. It checks that the reminder's notification is posted and that the reminder is
 * no longer scheduled.
 */
package cz.valnovia.sport

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import cz.valnovia.sport.data.model.TvProgramItem
import cz.valnovia.sport.utils.AlarmReceiver
import cz.valnovia.sport.utils.ReminderProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A reminder's alarm fires after the app was closed: Android starts a fresh process (the manifest's
 * application, no older screen) and hands the receiver its broadcast.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmReceiverFreshProcessTest {

    @Test
    fun alarmInAFreshProcessPostsTheReminderAndClearsIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The default test application is used, so SportApplication's static context is still null
        // and the receiver must manage without it.
        assertNull(SportApplication.applicationContext)
        val program = TvProgramItem().apply {
            idec = "221411058350002"
            title = "Fotbal: Slavia – Sparta"
            timeStart = "20:15"
        }
        // what the earlier process stored when the reminder was set
        app.getSharedPreferences("cz.valnovia.sport.pref", Context.MODE_PRIVATE).edit()
            .putString(program.notificationCode.toString(), Gson().toJson(program)).commit()

        // The receiver gets the program as JSON in the intent's action.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction(Gson().toJson(program)))
        shadowOf(Looper.getMainLooper()).idle()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Fotbal: Slavia – Sparta"), posted.map { shadowOf(it).contentTitle })
        // Handling the alarm also removes the stored reminder.
        assertFalse(ReminderProvider.getInstance().isScheduled(program))
    }
}
