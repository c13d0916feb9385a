/*
 * Carries one reason String, stored as given and returned by getReason.
 */
package cz.valnovia.sport.utils.events;

public class RedFlagEvent extends AppEvent {
    private final String reason;

    public RedFlagEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
