/*
 * Gson model for a YouTube embed response. It holds the author name, embed html, title and
 * thumbnail URL, each mapped from its snake_case JSON key.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeEmbed {

    @Expose
    @SerializedName("author_name")
    String author;

    @Expose
    @SerializedName("html")
    String html;

    @Expose
    @SerializedName("title")
    String title;

    @Expose
    @SerializedName("thumbnail_url")
    String thumbnailUrl;

    public String getHtml() {
        return html;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

}
