/*
 * Lazily creates one Otto Bus that accepts calls from any thread and carries app events to
 * registered subscribers. register logs and swallows any exception, while unregister lets
 * exceptions propagate.
 */
package cz.valnovia.sport.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import cz.valnovia.sport.utils.events.AppEvent;

/**
 * Event control central
 */
public class BusProvider {

    private static BusProvider instance;
    private Bus bus;

    public static synchronized BusProvider getInstance() {
        if(instance == null) {
            instance = new BusProvider();
        }

        return instance;
    }

    private BusProvider() {
        bus = new Bus(ThreadEnforcer.ANY);
    }

    public void postEvent(final AppEvent event) {
        ((Runnable) () -> bus.post(event)).run();
    }

    public void register(Object object) {
        try {
            bus.register(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }
}
