/*
 * A playlist abstraction that pairs a setup object with a list of items of type T.
 */
package cz.calvotia.videoplayer.api.model;

import java.util.List;

public interface GenericPlaylist<T> {
    public GenericPlaylistSetup getSetup();
    public List<T> getPlaylist();
    public String toString();
}
