/*
 * One index mark inside a playlist item: a title, a time as a nullable Integer and an image
 * address. All three are read-only, and toString lists them.
 */
package cz.calvotia.ct.videoplayer.api.model;

public class CTPlaylistItemIndex {

    private String title;
    private Integer time;
    private String imageURL;

    public String getTitle() {
        return title;
    }

    public Integer getTime() {
        return time;
    }

    public String getImageURL() {
        return imageURL;
    }

    @Override
    public String toString() {
        return "CTPlaylistItemIndex{" +
                "title='" + title + '\'' +
                ", time=" + time +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }
}
