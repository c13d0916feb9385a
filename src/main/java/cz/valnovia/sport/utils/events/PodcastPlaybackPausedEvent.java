/*
 * An empty marker event; it names no podcast.
 */
package cz.valnovia.sport.utils.events;

public class PodcastPlaybackPausedEvent extends AppEvent {
}
