/*
 * Gson model of a feed entry whose id, title, image and url come from the JSON keys of the same
 * names. The fields are protected so that subclasses such as QuestionaryModel can fill them
 * directly. The tracked flag is runtime-only state that setTracked and setNotTracked switch.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item of a section's feed (article, video, video list, widget, questionary), and whether its
 * view has already been reported to analytics.
 */
public class SectionFeedItem {
    @Expose
    @SerializedName("id")
    protected String id;
    @Expose
    @SerializedName("title")
    protected String title;
    @Expose
    @SerializedName("image")
    protected ImageDefinition image;
    @Expose
    @SerializedName("url")
    protected String url;

    /**
     * transient keeps Gson from reading or writing this flag, so every parsed item starts with
     * false.
     */
    private transient boolean tracked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageDefinition getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked() {
        tracked = true;
    }

    public void setNotTracked() {
        tracked = false;
    }
}
