/*
 * Maps a VAST Ad element to its optional InLine part; any other children are skipped because
 * strict is false.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Ad", strict = false)
public class Ad {
    @Element(name = "InLine", required = false)
    private Inline inline;

    /**
     * Null when the Ad element has no InLine child.
     */
    public Inline getInline() {
        return inline;
    }
}
