/*
 * One subtitle track of a playlist item: a title and an address, both read-only.
 */
package cz.calvotia.ct.videoplayer.api.model;

public class CTPlaylistSubtitle {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
