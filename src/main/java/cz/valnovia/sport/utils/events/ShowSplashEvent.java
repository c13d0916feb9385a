/*
 * Holds no data; posting it is the entire message.
 */
package cz.valnovia.sport.utils.events;

public class ShowSplashEvent extends AppEvent {
}
