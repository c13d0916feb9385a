/*
 * A payload-free event; posting it is the whole message.
 */
package cz.valnovia.sport.utils.events;

public class HideHttp500Event extends AppEvent {
}
