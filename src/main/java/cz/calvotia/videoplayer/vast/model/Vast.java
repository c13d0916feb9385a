/*
 * Maps the VAST root element and offers lookups across its ads. The ads are read in document order
 * into a list that stays null when there is no Ad element. Both finders walk that list from front
 * to back and return null when nothing matches, so callers must handle a null result.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * A VAST document (simple-xml): its ads. Elements the player does not use are skipped.
 */
@Root(name = "VAST", strict = false)
public class Vast {
    /**
     * Ad elements sit directly under VAST with no wrapping list element (inline = true).
     */
    @ElementList(entry = "Ad", inline = true, required = false)
    private List<Ad> ads;

    public List<Ad> getAds() {
        return ads;
    }

    /** The inline part of the first ad that has one. */
    public Inline findFirstInline() {
        if (ads != null) {
            for (Ad ad : ads) {
                if (ad.getInline() != null) return ad.getInline();
            }
        }
        return null;
    }

    /** The first linear creative of all inline ads, in document order. */
    public Linear findFirstLinear() {
        if (ads != null) {
            for (Ad ad : ads) {
                // Ads without an InLine part or without creatives are skipped, so the search goes
                // on to the creatives of later ads.
                if (ad.getInline() == null || ad.getInline().getCreatives() == null) continue;
                for (Creative creative : ad.getInline().getCreatives()) {
                    if (creative.getLinear() != null) return creative.getLinear();
                }
            }
        }
        return null;
    }
}
