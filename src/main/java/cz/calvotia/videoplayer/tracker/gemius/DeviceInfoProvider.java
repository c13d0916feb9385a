/*
 * Reads device, screen, OS and network facts from the Application's resources, system services and
 * android.os.Build, returning them as strings, numbers or flags for tracking. Each call queries
 * the system afresh and nothing is cached, so results follow configuration changes such as
 * rotation. Several methods build on others: isTablet and isPhone on getDeviceType, both info
 * strings on getDensityBucketName, and the comma string on getScreenSizeAsPoint.
 */
package cz.calvotia.videoplayer.tracker.gemius;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import timber.log.Timber;

/**
 * Default implementation providing device information.
 *
 */

public class DeviceInfoProvider {
    public static final String MOBILE = "mobile";
    public static final String TABLET = "tablet";
    public static final String UNKNOWN = "unknown";
    public static final String WIFI = "wifi";
    public static final String DATA = "data";
    private Application app;

    public DeviceInfoProvider(Application app) {
        this.app = app;
    }

    public String getDeviceType() {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves only the size class; the literal
        // 4 is the value of Configuration.SCREENLAYOUT_SIZE_XLARGE, the same test isXlarge uses.
        boolean xlarge = ((app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        // Large or xlarge layouts give "tablet"; small, normal and undefined size classes all give
        // "mobile".
        return (xlarge || large) ? TABLET : MOBILE;
    }

    public boolean isXlarge() {
        return ((app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
    }

    /**
     * Width in pixels from the current display metrics, so it swaps with height when the device
     * rotates.
     */
    public int getScreenWidthPx() {
        return app.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The scale factor is densityDpi divided by 160, e.g. 2.0 on a 320 dpi screen.
     */
    public float getDensity() {
        return app.getResources().getDisplayMetrics().density;
    }

    public String getOSVersion() {
        Timber.d("Build release: " + android.os.Build.VERSION.RELEASE);
        // A RELEASE of "5.1" yields "android 5.1".
        return String.format("android %s", android.os.Build.VERSION.RELEASE);
    }

    public String getConnectionType() {
        ConnectivityManager connManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the Wi-Fi network is checked; anything else, including having no connection at all,
        // is reported as DATA, and a null NetworkInfo on devices without Wi-Fi also gives DATA.
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return (mWifi != null && mWifi.isConnected()) ? WIFI : DATA;
    }

    public String getShortDeviceInfoString() {
        // Produces e.g. "MODEL - 6.0 - 23 - 1080 x 1920 xxhdpi": model, release, SDK level, pixel
        // width and height, then the density bucket name.
        return String.format("%s - %s - %s - %s x %s %s",
                android.os.Build.MODEL, android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SDK_INT,
                app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels,
                getDensityBucketName());
    }

    public String getDetailedDeviceInfoString() {
        // The screen entry is the raw size-class number from the mask and long is a boolean;
        // RELEASE appears twice, once among the android fields and again as os.
        return String.format("DEVICE: %s (%s, %s)\n" +
                        " android: %s %s %s %s,  os: %s, \n" +
                        "SCREEN: %s x %s; density %s, dpi %s, dpibucket %s, scaled  %s (real %s, %s), screen %s, long %s\n" +
                        " arch %s",
                android.os.Build.DEVICE, android.os.Build.MODEL, android.os.Build.PRODUCT,
                android.os.Build.VERSION.SDK_INT, android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.CODENAME,
                android.os.Build.VERSION.RELEASE, System.getProperty("os.version"),
                app.getResources().getDisplayMetrics().widthPixels, app.getResources().getDisplayMetrics().heightPixels,
                app.getResources().getDisplayMetrics().density, app.getResources().getDisplayMetrics().densityDpi, getDensityBucketName(), app.getResources().getDisplayMetrics().scaledDensity, app.getResources().getDisplayMetrics().xdpi, app.getResources().getDisplayMetrics().ydpi,
                (app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK), ((app.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES),
                System.getProperty("os.arch")
        );
    }

    public String getDensityBucketName() {
        int density = app.getResources().getDisplayMetrics().densityDpi;
        // Standard densityDpi values map to their bucket names; any other value falls through to
        // the default, e.g. 420 becomes "420dpi".
        switch (density) {
            case 120:
                return "ldpi";
            case 160:
                return "mdpi";
            case 213:
                return "tvdpi";
            case 240:
                return "hdpi";
            case 320:
                return "xhdpi";
            case 480:
                return "xxhdpi";
            case 640:
                return "xxxhdpi";
            default:
                return density + "dpi";
        }
    }

    public String getScreenSizeAsStringSeparatedByComma() {
        Point p = getScreenSizeAsPoint();
        return String.format("%d,%d",
                p.x, p.y);
    }

    /**
     * Below API 13 the size comes from getWidth and getHeight; from API 13 on, Display.getSize
     * fills a new Point.
     */
    public Point getScreenSizeAsPoint() {
        Display display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT < 13) {
            int width = display.getWidth();
            int height = display.getHeight();
            return new Point(width, height);
        } else {
            Point p = new Point();
            display.getSize(p);
            return p;
        }
    }

    public String getDeviceName() {
        return android.os.Build.MODEL;
    }

    public String getDeviceManufacturer() {
        return android.os.Build.MANUFACTURER;
    }

    public boolean isAndroidVersion(int major, int minor, int patch) {
        // Builds "major.minor.patch" and prefix-matches RELEASE: isAndroidVersion(4, 4, 2) is true
        // for "4.4.2", while a RELEASE of "4.4" lacks the patch part and gives false.
        String needed = String.format("%s.%s.%s", major, minor, patch);
        return android.os.Build.VERSION.RELEASE.startsWith(needed);
    }

    public boolean isTablet() {
        return TABLET.equals(getDeviceType());
    }

    public boolean isPhone() {
        return !(isTablet());
    }

    /**
     * Returns a constant false; nothing is queried.
     */
    public boolean isRunningEdge() {
        return false;
    }

    public boolean isXhdpiAndMore() {
        // True at xhdpi (320) and any higher densityDpi, e.g. 480; false for 240.
        return (app.getResources().getDisplayMetrics().densityDpi >= 320);
    }

}
