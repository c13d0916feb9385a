/*
 * Hands one ForceUpdate to bus subscribers; the reference is fixed at construction, and null is
 * not rejected.
 */
package cz.valnovia.sport.utils.events;

import cz.valnovia.sport.data.model.ForceUpdate;

public class ForceUpdateEvent extends AppEvent {
    private final ForceUpdate forceUpdate;

    public ForceUpdateEvent(ForceUpdate forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }
}
