/*
 * Maps one Extension element to its AsmeaCode text, which the getter hands out trimmed.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * An ad's extension; the player reads its ASMEA code (the ad's registration code).
 */
@Root(name = "Extension", strict = false)
public class Extension {
    @Element(name = "AsmeaCode", required = false)
    private String asmeaCode;

    /**
     * Strips whitespace around the element text, and keeps null when the element is absent.
     */
    public String getAsmeaCode() {
        return asmeaCode != null ? asmeaCode.trim() : null;
    }
}
