/*
 * Carries the String id of one podcast; getId returns it as given.
 */
package cz.valnovia.sport.utils.events;

public class PodcastDownloadFailedEvent extends AppEvent {
    private final String id;

    public PodcastDownloadFailedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
