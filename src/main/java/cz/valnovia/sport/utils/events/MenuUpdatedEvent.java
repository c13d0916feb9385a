/*
 * Empty event type whose arrival alone is the signal to subscribers.
 */
package cz.valnovia.sport.utils.events;

public class MenuUpdatedEvent extends AppEvent {
}
