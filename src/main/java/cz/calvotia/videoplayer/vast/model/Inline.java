/*
 * Maps the InLine part of a VAST ad: the title, impression URLs, creatives and extensions.
 * Simple-xml fills the fields when it parses, and each list stays null, not empty, when its
 * element is missing, so Vast.findFirstLinear checks for null before it iterates.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

@Root(name = "InLine", strict = false)
public class Inline {
    @Element(name = "AdTitle", required = false)
    private String title;

    /**
     * Impression elements sit directly under InLine with no wrapping list element (inline = true),
     * and each is read as its text.
     */
    @ElementList(entry = "Impression", inline = true, required = false)
    private List<String> impressions;

    @ElementList(name = "Creatives", entry = "Creative", required = false)
    private List<Creative> creatives;

    @ElementList(name = "Extensions", entry = "Extension", required = false)
    private List<Extension> extensions;

    public String getTitle() {
        return title;
    }

    public List<String> getImpressions() {
        return impressions;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

    public List<Extension> getExtensions() {
        return extensions;
    }
}
