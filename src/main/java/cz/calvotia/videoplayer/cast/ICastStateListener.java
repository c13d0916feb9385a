/*
 * Callbacks that CastControl calls when the cast state becomes connected or not connected.
 */
package cz.calvotia.videoplayer.cast;

public interface ICastStateListener {
    void onConnected();
    void onDisconnected();
}
