/*
 * Maps a VAST Creative element to its optional Linear part; any other children are skipped because
 * strict is false.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Creative", strict = false)
public class Creative {
    @Element(name = "Linear", required = false)
    private Linear linear;

    public Linear getLinear() {
        return linear;
    }
}
