/*
 * Carries one int id, set at construction and returned unchanged by getId.
 */
package cz.valnovia.sport.utils.events;

public class NavigationTabRequestedEvent extends AppEvent {
    private final int id;

    public NavigationTabRequestedEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
