/*
 * Identifies one podcast by String id; the constructor accepts any value, null too.
 */
package cz.valnovia.sport.utils.events;

public class PodcastPlaybackEndedEvent extends AppEvent {
    private final String id;

    public PodcastPlaybackEndedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
