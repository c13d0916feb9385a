/*
 * Reports whether the device has a usable connection, using NetworkCapabilities on Android 10 and
 * later and the older NetworkInfo API before that.
 */
package cz.valnovia.sport.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            Network network = cm.getActiveNetwork();
            NetworkCapabilities nwc = cm.getNetworkCapabilities(network);
            if (nwc == null) {
                result = false;
            } else {
                // Only Wi-Fi, Ethernet or cellular transport counts; this checks the active
                // network's transport, not whether internet access was verified.
                result = nwc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || nwc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || nwc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        } else {
            // Also true while still connecting.
            result = netInfo != null && netInfo.isConnectedOrConnecting();
        }
        return result;
    }
}
