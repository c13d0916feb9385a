/*
 * The two ad positions used by both the Nielsen and the AdScript ad metadata classes.
 */
package cz.calvotia.videoplayer.tracker.nielsen;

public enum NielsenAdType {
    preroll,
    postroll
}
