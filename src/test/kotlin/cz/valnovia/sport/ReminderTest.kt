package cz.valnovia.sport

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import cz.valnovia.sport.data.SettingsState
import cz.valnovia.sport.data.model.TvProgramItem
import cz.valnovia.sport.push.NotificationProvider
import cz.valnovia.sport.utils.ReminderProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReminderTest {

    @Test
    fun scheduledReminderFiresTheAlarmReceiverWhichPostsItsNotificationAndClearsIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // the providers SportApplication sets up for the reminder job (its Volley queue needs the
        // Apache HTTP classes, which the JVM lacks)
        SettingsState.init(context)
        ReminderProvider.init(context)
        NotificationProvider.init(context)
        val program = TvProgramItem().apply {
            idec = "221411058350001"
            title = "Hokej: Finále"
            timeStart = "20:00"
            time = System.currentTimeMillis() / 1000 + 3600
        }

        ReminderProvider.getInstance().scheduleReminderFor(program, 15)
        assertTrue(ReminderProvider.getInstance().isScheduled(program))

        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals((program.time - 15 * 60) * 1000, alarm.triggerAtTime)
        val broadcast = shadowOf(alarm.operation).savedIntent
        context.sendBroadcast(broadcast)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Hokej: Finále", shadowOf(posted[0]).contentTitle)
        assertFalse(ReminderProvider.getInstance().isScheduled(program))
    }
}
