/*
 * Holds measurement settings that are set once in the constructor and have no setters.
 * `getJSONConfigForSdk` packs the app id, app name, sf code and debug marker into the JSON object
 * the tracking service passes to AppSdk.
 */
package cz.calvotia.ct.videoplayer.tracker.nielsen;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NielsenTrackingServiceConfig {
    public static final String DEBUG = "DEBUG";
    private String implementationId;
    private String appid,appname,sf_code, channelName, defaultLiveC0;
    private String nol_devDebug;
    private String assetIdPrefix;

    public NielsenTrackingServiceConfig(String implementationId, String appid, String appname, String sf_code, String assetIdPrefix, String defaultLiveC0, String channelName, boolean debug){
        this.implementationId = implementationId;
        this.appid = appid;
        this.appname = appname;
        this.sf_code = sf_code;
        this.assetIdPrefix = assetIdPrefix;
        // `true` stores the `DEBUG` marker and `false` stores null; `JSONObject.put` with a null
        // value removes the key, so the debug entry is absent from the SDK JSON.
        this.nol_devDebug = debug ? DEBUG : null;
        this.defaultLiveC0 = defaultLiveC0;
        this.channelName = channelName;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }

    public String getSf_code() {
        return sf_code;
    }

    public String getNol_devDebug() {
        return nol_devDebug;
    }

    public String getAssetIdPrefix() {
        return assetIdPrefix;
    }

    public JSONObject getJSONConfigForSdk(){
        JSONObject result = null;
        try {
            // Any other null field is left out of the JSON in the same way. If a JSONException
            // occurs, the error is logged and null is returned.
            result = new JSONObject().put("appid", appid).put("appname", appname).put("sfcode", sf_code).put("nol_devDebug", nol_devDebug);
        } catch (JSONException e){
            Timber.e(e, "getJSONConfigForSdk");
        }
        return result;
    }

    public String getDefaultLiveC0() {
        return defaultLiveC0;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Only `appid` decides this; the other fields are not checked.
     */
    public boolean isEnabled(){
        return appid != null;
    }

    public String getImplementationId() {
        return implementationId;
    }
}
