/*
 * Holds a podcast's String id, set once at construction and read through getId.
 */
package cz.valnovia.sport.utils.events;

public class PodcastDownloadedEvent extends AppEvent {
    private final String id;

    public PodcastDownloadedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
