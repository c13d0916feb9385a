/*
 * Five tab kinds, declared in ordinal order from HOME at 0 to TV_PROGRAM at 4.
 */
package cz.valnovia.sport.utils.events;

public enum NavigationTabType {
    HOME, PODCASTS, SETTINGS, LIVE, TV_PROGRAM
}
