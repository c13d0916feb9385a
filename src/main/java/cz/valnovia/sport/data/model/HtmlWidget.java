/*
 * Feed item carrying a widget URL and a button label.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HtmlWidget extends SectionFeedItem {
    @Expose
    @SerializedName("widgetUrl")
    private String widgetUrl;

    public String getWidgetUrl() {
        return widgetUrl;
    }

    /**
     * A non-empty inherited title gives "Otevřít " plus the title, so "Tabulka" becomes "Otevřít
     * Tabulka"; a null or empty title gives the fixed fallback label.
     */
    public String getButtonText() {
        return title != null && !title.isEmpty() ? "Otevřít " + title : "Otevřít výsledkový přehled";
    }
}
