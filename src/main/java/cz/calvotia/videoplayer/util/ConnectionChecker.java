/*
 * Classifies the device's current connection as Wi-Fi, mobile or none, and holds preference key
 * names with default quality flags. The defaults treat Wi-Fi as high quality and mobile as not.
 */
package cz.calvotia.videoplayer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChecker {

	public enum QUALITY {MOBILE, WIFI, NOTHING};

    public static final String ALLOW_MOBILE = "PREF_ALLOW_MOBILE";
    public static final String MOBILE_QUALITY = "PREF_MOBILE_QUALITY";
    public static final String WIFI_QUALITY = "PREF_WIFI_QUALITY";

    public static final Boolean DEFAULT_MOBILE_QUALITY_IS_HIGH = false;
    public static final Boolean DEFAULT_WIFI_QUALITY_IS_HIGH   = true;

    
	public static QUALITY chkStatus(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfoWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo networkInfoMobile = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		
		// Wi-Fi wins whenever it is connected or connecting, so a device with both links active
		// reports WIFI. A network type for which the manager returns null counts as unavailable,
		// and with neither network active the result is NOTHING.
		if (networkInfoWifi != null && networkInfoWifi.isConnectedOrConnecting()) {
			return QUALITY.WIFI;
		} else if (networkInfoMobile != null && networkInfoMobile.isConnectedOrConnecting()) {
			return QUALITY.MOBILE;
		} else {
			return QUALITY.NOTHING;
		}
	}
    
}
