/*
 * Deprecated subclass that adds nothing to NielsenMetadataFallbacksAndOverrides. Both constructors
 * pass their arguments straight to the matching superclass constructor, so an instance behaves
 * exactly like its parent.
 */
package cz.calvotia.ct.videoplayer.tracker.nielsen;

import cz.calvotia.videoplayer.tracker.nielsen.NielsenMetadataFallbacksAndOverrides;

import java.util.Date;

/**
 * Simple alias for {@link NielsenMetadataFallbacksAndOverrides}.
 *
 */

@Deprecated
public class NielsenMetadataFallbacks extends  NielsenMetadataFallbacksAndOverrides {
    public NielsenMetadataFallbacks(String channelOrStationId, Date dateOfWeek) {
        super(channelOrStationId, dateOfWeek);
    }

    public NielsenMetadataFallbacks(String channelOrStationId, Date dateOfWeek, Boolean isDebug, String genreFallback) {
        super(channelOrStationId, dateOfWeek, isDebug, genreFallback);
    }
}
