/*
 * Combines position caching and quality settings in a single provider type.
 */
package cz.calvotia.videoplayer.util;

public interface VideoPlayerSettingsProvider extends PositionCachable, QualityProvider {

}
