/*
 * Holds a whole playlist answer: one setup object and the list of its items, both read through the
 * GenericPlaylist getters. There are no setters or constructor, so either getter can return null.
 */
package cz.calvotia.ct.videoplayer.api.model;

import cz.calvotia.videoplayer.api.model.GenericPlaylist;

import java.util.List;

public class CTPlaylist implements GenericPlaylist<CTPlaylistItem> {

    private CTPlaylistSetup setup;
    private List<CTPlaylistItem> playlist;

    @Override
    public CTPlaylistSetup getSetup() {
        return setup;
    }

    @Override
    public List<CTPlaylistItem> getPlaylist() {
        return playlist;
    }

    @Override
    public String toString() {
        return "CTPlaylist{" +
                "setup=" + setup +
                ", playlist=" + playlist +
                '}';
    }
}
