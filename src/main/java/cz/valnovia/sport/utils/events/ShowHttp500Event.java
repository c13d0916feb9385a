/*
 * Carries an int code; the constructor accepts any value, not only 500.
 */
package cz.valnovia.sport.utils.events;

public class ShowHttp500Event extends AppEvent {
    private final int code;

    public ShowHttp500Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
