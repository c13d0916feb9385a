/*
 * Carries nothing; subscribers match it by type when it is posted.
 */
package cz.valnovia.sport.utils.events;

public class LivePlaybackEndedEvent extends AppEvent {
}
