/*
 * Gson binds the JSON "text" key to text. @Expose keeps the field included when Gson is set to
 * skip fields without that annotation.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A part of an article's content; text parts carry their HTML in text.
 */
public class ArticleDetailContentItemCommon {
    @Expose
    @SerializedName("text")
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
