/*
 * Adds mobile-network quality and a saved current-quality string to PositionCachable's contract.
 */
package cz.valnovia.sport.data;

import cz.calvotia.videoplayer.util.PositionCachable;

public interface VideoPlayerSettingsProvider extends PositionCachable {
    public QualityType getMobileQuality();
    public void saveQuality(String quality);
    public String getCurrentQuality();
}
