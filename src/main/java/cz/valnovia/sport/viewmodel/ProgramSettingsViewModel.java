/*
 * Lists the programs that have reminders set and have not started yet, and can remove all of those
 * reminders through ReminderProvider.
 */
package cz.valnovia.sport.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.TvProgramItem;
import cz.valnovia.sport.utils.ReminderProvider;

import java.util.ArrayList;

public class ProgramSettingsViewModel extends ViewModel {

    public ArrayList<TvProgramItem> tvProgramItems = new ArrayList<>();

    public ArrayList<TvProgramItem> getTvProgramItems() {
        tvProgramItems = new ArrayList<>();

        // Program times are in seconds, hence the multiply by 1000 before comparing with the
        // clock; a program at second 1700 is kept only while the clock reads below 1,700,000 ms.
        // An ID whose lookup throws is logged and skipped.
        for (Integer notifId : SettingsState.getInstance().getProgramsNotificationIds()) {
            try {
                TvProgramItem item = SettingsState.getInstance().getProgram(notifId);
                if (item != null) {
                    if (item.getTime() * 1000L > System.currentTimeMillis()) {
                        tvProgramItems.add(SettingsState.getInstance().getProgram(notifId));
                    }
                }

                Log.d("porgramm", notifId.toString());
            } catch (Exception e) {
                Log.d("Error getting prog", e.toString());
            }
        }
        return tvProgramItems;
    }

    /**
     * Acts only on the list from the last getTvProgramItems call; before any call the list is
     * empty and nothing is removed.
     */
    public void removeAll() {
        ReminderProvider.getInstance().removeAll(tvProgramItems);
        tvProgramItems.clear();
    }
}
