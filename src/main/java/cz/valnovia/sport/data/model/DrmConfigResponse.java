/*
 * Gson model of the "drm" object; getWidevineProxyUrl reads its widevineProxyUrl and returns null
 * when the object is absent.
 */
package cz.valnovia.sport.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DrmConfigResponse {
    @SerializedName("drm")
    @Expose
    DrmConfig config;

    public String getWidevineProxyUrl() {
        return config != null ? config.widevineProxyUrl : null;
    }

    class DrmConfig {
        @SerializedName("widevineProxyUrl")
        @Expose
        String widevineProxyUrl;
    }
}
