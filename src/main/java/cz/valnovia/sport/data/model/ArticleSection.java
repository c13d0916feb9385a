/*
 * Extends Section with its own JSON "id" field, which the overridden getSectionId returns, plus a
 * level and a main flag; Section.equals therefore compares these "id" values.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ArticleSection extends Section {
    @Expose
    @SerializedName("id")
    private String sectionId;

    @Expose
    @SerializedName("level")
    private int level;

    @Expose
    @SerializedName("main")
    private boolean main;

    @Override
    public String getSectionId() {
        return sectionId;
    }

    public int getLevel() {
        return level;
    }

    public boolean isMain() {
        return main;
    }
}
