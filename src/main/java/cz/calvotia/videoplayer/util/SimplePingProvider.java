/*
 * Contract for sending a request to a URL when the caller needs no result.
 */
package cz.calvotia.videoplayer.util;

public interface SimplePingProvider {

    void ping(String url);
}
