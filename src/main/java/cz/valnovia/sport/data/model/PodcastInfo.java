/*
 * Gson model pairing a podcast's "source" object, which holds its URL, with a "category" string.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PodcastInfo {
    @SerializedName("source")
    @Expose
    private PodcastSource source;

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    public PodcastSource getSource() {
        return source;
    }
}
