/*
 * Carries a podcast id String that cannot change once the event is constructed.
 */
package cz.valnovia.sport.utils.events;

public class PodcastPlaybackStartedEvent extends AppEvent {
    private final String id;

    public PodcastPlaybackStartedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
