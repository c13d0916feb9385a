/*
 * Has no fields, so subscribers learn only that the event was posted.
 */
package cz.valnovia.sport.utils.events;

public class PodcastDownloadProgressChangedEvent extends AppEvent {
}
