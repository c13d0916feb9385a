/*
 * Gson wrapper for a list of videos, used for inline video galleries and the perex gallery's video
 * part.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleDetailContentVideo {

    @Expose
    @SerializedName("items")
    private List<ArticleVideo> items;

    public List<ArticleVideo> getItems() {
        return items;
    }
}
