/*
 * A read-only view of playlist-level setup: title, description, preview image URL, Gemius values
 * and VAST lists keyed by name.
 */
package cz.calvotia.videoplayer.api.model;

import java.util.List;
import java.util.Map;

public interface GenericPlaylistSetup {
    public String getTitle();
    public String getDescription();
    public String getPreviewImageUrl();
    public String getGemiusHitcollector();
    public String getGemiusTrackingId();
    public Map<String, String> getGemius();
    public Map<String, List<String>> getVast();
}
