/*
 * A marker interface with no methods, used for playlist items.
 */
package cz.calvotia.videoplayer.api.model;

public interface GenericPlaylistItem {
}
