/*
 * Signals by its type alone; it names no reminder.
 */
package cz.valnovia.sport.utils.events;

public class ReminderAddedEvent extends AppEvent {
}
