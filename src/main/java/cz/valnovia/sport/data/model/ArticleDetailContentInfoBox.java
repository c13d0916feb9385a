/*
 * Titled box of content items, shown inline and, alone, in podcast articles.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cz.valnovia.sport.utils.TextUtils;

import java.util.List;

public class ArticleDetailContentInfoBox extends ArticleDetailContentItemCommon {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("items")
    private List<ArticleDetailContentItemCommon> items;

    public List<ArticleDetailContentItemCommon> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Judged by the first item only: true when the list is null or empty or its first item's text
     * is null or empty.
     */
    public boolean isEmpty() {
        try {
            return TextUtils.isNullOrEmpty(items.get(0).getText());
        } catch (Exception ex) {
            return true;
        }
    }
}
