/*
 * Reports a NavigationTabType chosen by the poster; the value is final and may be null.
 */
package cz.valnovia.sport.utils.events;

public class NavigationTabSwitchedEvent extends AppEvent {
    private final NavigationTabType type;

    public NavigationTabSwitchedEvent(NavigationTabType type) {
        this.type = type;
    }

    public NavigationTabType getType() {
        return type;
    }
}
