/*
 * Bare event type with no payload, recognised by its class alone.
 */
package cz.valnovia.sport.utils.events;

public class PodcastPlayingEvent extends AppEvent {
}
