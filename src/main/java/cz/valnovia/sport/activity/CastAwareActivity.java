/*
 * A callback that a screen implements to react when its cast session has ended.
 */
package cz.valnovia.sport.activity;

/**
 * A screen that reacts when the cast session it played to has gone.
 */
public interface CastAwareActivity {
    void handleGoneCasting();
}
