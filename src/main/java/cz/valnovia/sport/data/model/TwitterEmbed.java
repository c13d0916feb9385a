/*
 * Gson model keeping only the html markup of a Twitter embed response.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterEmbed {

    @Expose
    @SerializedName("html")
    String html;

    public String getHtml() {
        return html;
    }
}
