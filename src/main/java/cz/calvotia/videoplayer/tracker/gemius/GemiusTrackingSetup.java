/*
 * Supplies the collector URL, id, hit-string fields and custom key/value pairs that the tracking
 * service puts into each hit.
 */
package cz.calvotia.videoplayer.tracker.gemius;

import java.util.Map;

public interface GemiusTrackingSetup {

    String getId();

    String getHitcollector();

    String getTreeId();

    String getMaterialIdentifier();

    Integer getTotalTimeSec();

    Map<String, String> getCustomPackageItems(DeviceInfoProvider deviceInfoProvider);
}
