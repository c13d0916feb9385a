/*
 * Holds the image variants from the JSON "srcset" list and chooses one for a display width,
 * caching it for getAppropriate.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import java9.util.stream.Collectors;
import java9.util.stream.StreamSupport;

public class ImageDefinition {
    @SerializedName("srcset")
    @Expose
    private List<ImageDefinitionVariant> images;

    private ImageDefinitionVariant appropriate;

    /**
     * Starts from the variant with the largest min size in a sorted copy. It then walks the list
     * in its original order and keeps the last variant whose min size exceeds width. For example,
     * the order 320, 768, 1200 with width 500 ends on 1200. A null or empty list returns null and
     * leaves the cached choice unchanged.
     */
    public ImageDefinitionVariant setAppropriate(double width) {
        if (images != null && !images.isEmpty()) {
            List<ImageDefinitionVariant> list = StreamSupport.stream(images)
                    .sorted((o1, o2) -> o1.getMinSize() - o2.getMinSize())
                    .collect(Collectors.toList());

            ImageDefinitionVariant app = list.get(list.size() - 1);
            for (ImageDefinitionVariant variant : images) {
                if (variant.getMinSize() > width) {
                    app = variant;
                }
            }
            appropriate = app;
            return app;
        }
        else {
            return null;
        }
    }

    public ImageDefinitionVariant getAppropriate() {
        return appropriate;
    }
}
