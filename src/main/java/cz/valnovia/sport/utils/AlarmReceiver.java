/*
 * Handles a reminder broadcast whose intent action carries a TvProgramItem as JSON. onReceive
 * prepares the application, parses the item, and builds a notification intent whose type is
 * "reminder" and which holds the item. A notification is shown only if SettingsState still has a
 * program for the item's notification code. The stored reminder is removed in both cases.
 */
package cz.valnovia.sport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.push.NotificationProvider;

public class AlarmReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        // The application is set up before any of the singletons below are used.
        SportApplication.init(context);
        String json = intent.getAction();
        TvProgramItem item = null;
        if(json != null) {
            Gson gson = new Gson();
            // The whole action string is the JSON of the item; a null action leaves the item null,
            // and nothing happens.
            item = gson.fromJson(json ,TvProgramItem.class);
        }

        if(item != null) {

            Bundle params = new Bundle();
            params.putString("type", "reminder");
            params.putSerializable("reminder_item", item);

            Intent notificationIntent = NotificationProvider.getIntent(context, params);

            // only notify while the program is still present in the settings
            if(SettingsState.getInstance().getProgram(item.getNotificationCode()) != null) {
                NotificationProvider.getInstance().show(item.getTitle(), context.getResources().getString(R.string.program_starts) + " " + item.getTimeStart(), notificationIntent);
            }

            // clear reminder
            ReminderProvider.getInstance().removeReminderFor(item);
        }
    }

}
