/*
 * Declares scheduling, checking and removing reminders for TV program items, set a given number of
 * minutes ahead, singly or for a list.
 */
package cz.valnovia.sport.utils;

import cz.valnovia.sport.data.model.TvProgramItem;

import java.util.List;

/**
 * Common interface
 */
public interface IReminderProvider {

    void scheduleReminderFor(TvProgramItem calendarItem, int remindBeforeMinutes);

    void removeReminderFor(TvProgramItem calendarItem);

    boolean isScheduled(TvProgramItem calendarItem);

    Integer tryGetRemindTimeFor(TvProgramItem calendarItem );

    void removeAll(List<TvProgramItem> programItemList);
}
