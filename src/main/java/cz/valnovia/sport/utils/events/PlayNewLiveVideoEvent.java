/*
 * Passes an Intent through the bus; subscribers receive the same Intent object the poster built.
 */
package cz.valnovia.sport.utils.events;

import android.content.Intent;

public class PlayNewLiveVideoEvent extends AppEvent {
    private final Intent intent;

    public PlayNewLiveVideoEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
