/*
 * Holds no data, so only its class distinguishes it for bus subscribers.
 */
package cz.valnovia.sport.utils.events;

public class GreenFlagEvent extends AppEvent {
}
