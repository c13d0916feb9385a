/*
 * A mutable bean of seven strings that describe a cast receiver; each starts null and changes only
 * through its setter, which stores the value as given. Instances reach playback listeners through
 * PlaybackEventEmitter.triggerDeviceStatus and reach the player through notifyStartedCast.
 */
package cz.calvotia.videoplayer.cast;

/**
 * The cast receiver a session runs on, as the trackers report it.
 */
public class CastDeviceInfo {
    private String type;
    private String device;
    private String deviceName;
    private String deviceId;
    private String deviceManufacturer;
    private String deviceModel;
    private String deviceVersion;

    /**
     * No getter supplies a default, so consumers see null for any attribute that was never set.
     */
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDeviceManufacturer() { return deviceManufacturer; }
    public void setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; }
    public String getDeviceModel() { return deviceModel; }
    public void setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; }
    public String getDeviceVersion() { return deviceVersion; }
    public void setDeviceVersion(String deviceVersion) { this.deviceVersion = deviceVersion; }
}
