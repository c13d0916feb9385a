/*
 * Lists the three kinds a playlist item can have: VOD, LIVE and TRAILER.
 */
package cz.calvotia.ct.videoplayer.api.model;

public enum CTPlaylistItemType {
    VOD,
    LIVE,
    TRAILER
}
