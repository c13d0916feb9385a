/*
 * Carries playlist-wide settings: title, description, preview image, a string map of gemius values
 * and a map from slot names to lists of VAST entries. The tracking-id and hit-collector getters
 * each read a fixed key from the gemius map. They return null when the map or the key is missing.
 */
package cz.calvotia.ct.videoplayer.api.model;

import cz.calvotia.videoplayer.api.model.GenericPlaylistSetup;

import java.util.List;
import java.util.Map;

public class CTPlaylistSetup implements GenericPlaylistSetup {

    /**
     * Keys for reading values out of the gemius map.
     */
    private static final String GEMIUS_ID = "IDENTIFIER";
    private static final String GEMIUS_HITCOLLECTOR = "HITCOLLECTOR";
    private static final String GEMIUS_PREFIX = "PREFIX";

    /**
     * Public names for the pre-roll and post-roll slots; this class does not read them itself.
     */
    public static final String PRE_ROLL = "preRoll";
    public static final String POST_ROLL = "postRoll";

    private String title;
    private String description;
    private String previewImageUrl;
    private Map<String, String> gemius;
    private Map<String, List<String>> vast;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getPreviewImageUrl() {
        return previewImageUrl;
    }

    @Override
    public Map<String, String> getGemius() {
        return gemius;
    }

    @Override
    public String getGemiusTrackingId() {
        // Gives null when the map is null or lacks the key; a key that maps to null also gives
        // null.
        return gemius != null && gemius.containsKey(GEMIUS_ID) ? gemius.get(GEMIUS_ID) : null;
    }

    @Override
    public String getGemiusHitcollector() {
        return gemius != null && gemius.containsKey(GEMIUS_HITCOLLECTOR) ? gemius.get(GEMIUS_HITCOLLECTOR) : null;
    }

    @Override
    public Map<String, List<String>> getVast() {
        return vast;
    }
}
