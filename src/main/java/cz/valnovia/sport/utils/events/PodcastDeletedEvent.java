/*
 * Names a podcast by its String id, fixed when the event is made.
 */
package cz.valnovia.sport.utils.events;

public class PodcastDeletedEvent extends AppEvent {
    private final String id;

    public PodcastDeletedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
