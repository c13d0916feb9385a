/*
 * Adds a fixed map of custom Gemius package items to the base tracking setup container. The
 * constructor passes the standard fields to the superclass and keeps the map.
 * getCustomPackageItems returns that same map reference for every device and ignores the
 * DeviceInfoProvider argument.
 */
package cz.calvotia.ct.videoplayer.tracker;

import cz.calvotia.videoplayer.tracker.gemius.DeviceInfoProvider;
import cz.calvotia.videoplayer.tracker.gemius.GemiusTrackingSetupContainer;

import java.util.Map;

public class CtGemiusTrackingSetup extends GemiusTrackingSetupContainer {

    private Map<String, String> gemiusSetup;

    public CtGemiusTrackingSetup(String browserUrl, String applicationName, String identifier, String programName, Integer type, Map<String, String> gemiusSetup) {
        super(browserUrl, applicationName, identifier, programName, type);
        this.gemiusSetup = gemiusSetup;
    }

    @Override
    public Map<String, String> getCustomPackageItems(DeviceInfoProvider deviceInfo) {
        return gemiusSetup;
    }
}
