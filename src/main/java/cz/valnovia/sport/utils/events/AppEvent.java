package cz.valnovia.sport.utils.events;

/**
 * What BusProvider posts on the Otto bus.
 */
public abstract class AppEvent {
}
