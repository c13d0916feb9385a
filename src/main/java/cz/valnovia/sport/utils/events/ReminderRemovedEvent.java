/*
 * Carries one String id, final after construction and read via getId.
 */
package cz.valnovia.sport.utils.events;

public class ReminderRemovedEvent extends AppEvent {
    private final String id;

    public ReminderRemovedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
