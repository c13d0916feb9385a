/*
 * Wraps a text string for subscribers, stored exactly as passed, null included.
 */
package cz.valnovia.sport.utils.events;

public class OutageEvent extends AppEvent {
    private final String outageText;

    public OutageEvent(String outageText) {
        this.outageText = outageText;
    }

    public String getOutageText() {
        return outageText;
    }
}
