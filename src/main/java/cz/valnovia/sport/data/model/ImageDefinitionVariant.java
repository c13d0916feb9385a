/*
 * One srcset entry: an image URL and a media-condition string from which getMinSize extracts a
 * pixel width.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDefinitionVariant {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("size")
    @Expose
    private String sizeDefinition;

    public String getUrl() {
        return url;
    }

    /**
     * Strips "(min-width: " and "px)", so "(min-width: 768px)" gives 768; a null or unparseable
     * value prints the stack trace and yields 0.
     */
    public int getMinSize() {
        if (this.sizeDefinition != null) {
            String definition = this.sizeDefinition
                    .replace("(min-width: ", "")
                    .replace("px)", "");
            try {
                return Integer.parseInt(definition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
