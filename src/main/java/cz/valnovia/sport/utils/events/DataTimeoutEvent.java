/*
 * Marker event with no fields; subscribers on the bus act on its type alone.
 */
package cz.valnovia.sport.utils.events;

public class DataTimeoutEvent extends AppEvent {
}
