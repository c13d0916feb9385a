/*
 * Plain mutable holder for a banner's caption, click-through target, image URL and impression URL.
 * No field carries Gson annotations, so values come only through the setters; all four start null
 * and the getters return them unchanged.
 */
package cz.valnovia.sport.data.model;

public class Banner {
    private String caption;
    private String clickThrough;
    private String imageUrl;
    private String impressionUrl;

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }
}
