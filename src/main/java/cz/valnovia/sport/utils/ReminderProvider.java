/*
 * Schedules and cancels TV program reminders. Scheduling stores the program with its lead time in
 * SettingsState and sets a one-shot AlarmManager broadcast to AlarmReceiver that carries the
 * program as JSON in the intent action. Removal cancels the posted notification and deletes the
 * stored program. Both post a bus event.
 */
package cz.valnovia.sport.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.utils.events.ReminderAddedEvent;
import cz.valnovia.sport.utils.events.ReminderRemovedEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ReminderProvider implements IReminderProvider {
    private static ReminderProvider instance;
    private Context context;
    private static AtomicInteger requestCounter = new AtomicInteger(0);

    private ReminderProvider(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ReminderProvider(context);
        }
    }

    public static synchronized ReminderProvider getInstance() {
        return instance;
    }

    @Override
    public void removeReminderFor(TvProgramItem program) {
        // The hash of the idec string serves as the notification id; isScheduled checks the
        // preference key built from the same number.
        int requestCode = program.getIdec().hashCode();
        Log.d("requestCodeDel", requestCode+"");
        NotificationManagerCompat.from(context.getApplicationContext()).cancel(requestCode);
        SettingsState.getInstance().deleteProgram(program.getNotificationCode());
        BusProvider.getInstance().postEvent(new ReminderRemovedEvent(program.getIdec()));
    }

    @Override
    public void removeAll(List<TvProgramItem> programs) {
        for (TvProgramItem program : programs) {
            removeReminderFor(program);
        }
    }

    @Override
    public void scheduleReminderFor(TvProgramItem program, int remindBefore) {
        program.setTimeBefore(remindBefore);
        SettingsState.getInstance().saveProgram(program);
        SettingsState.getInstance().updateProgramNotificationIds(program.getNotificationCode());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The program travels to the receiver as JSON in the action. The PendingIntent request
        // code is the program's notification code, the same code used when saving.
        intent.setAction(new Gson().toJson(program));
        PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(context, program.getNotificationCode(), intent, PendingIntent.FLAG_IMMUTABLE);
        long triggerTime = (program.getTime() - remindBefore * 60) * 1000L;
        if (triggerTime < 0) {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), notificationPendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerTime, notificationPendingIntent);
        }
        BusProvider.getInstance().postEvent(new ReminderAddedEvent());
    }

    @Override
    public boolean isScheduled(TvProgramItem program) {
        // Checks whether preferences contain a key made from the idec hash code, not the
        // notification code.
        return SettingsState.getInstance().getPreferences(context).contains(String.valueOf(program.getIdec().hashCode()));
    }

    @Override
    public Integer tryGetRemindTimeFor(TvProgramItem program) {
        // Returns the stored lead time in minutes, as passed to scheduleReminderFor, for the saved
        // program under its notification code.
        return SettingsState.getInstance().getProgram(program.getNotificationCode()).getTimeBefore();
    }
}
