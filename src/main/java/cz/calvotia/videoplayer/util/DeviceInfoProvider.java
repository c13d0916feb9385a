/*
 * Answers questions about the running device for the rest of the app: phone or tablet, screen size
 * and density, OS release, and current network type, plus two formatted summary strings for
 * diagnostics. init creates a single instance and getInstance fetches it. It keeps only the
 * Context it was given, and every method reads resources, display metrics, Build fields or system
 * services afresh on each call. Tablet detection, isTablet and isPhone all rest on the screen-size
 * bucket in the configuration, and both summary strings reuse getDensityBucketName.
 */
package cz.calvotia.videoplayer.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import timber.log.Timber;

/**
 * Provides information about platform the app is running on, like device type/name,
 * android version, screen size, density etc.
 */
public class DeviceInfoProvider {

    /**
     * Value getDeviceType returns for large and extra-large screens; isTablet compares against it.
     */
    public static final String TABLET = "tablet";

    public static final String MOBILE = "mobile";


    public static final String UNKNOWN = "unknown";

    /**
     * Coarse network state from getConnectionType: any active network that is not Wi-Fi is
     * reported as DATA.
     */
    public enum ConnectionType {
        WIFI, DATA, DISCONNECTED
    }

    private static DeviceInfoProvider instance;
    /**
     * Context handed to the first init call, kept for as long as the static instance lives and
     * used by every lookup.
     */
    private Context context;

    /**
     * Returns null until init has been called once.
     */
    public static synchronized DeviceInfoProvider getInstance() {
        return instance;
    }

    private DeviceInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance; later calls, even with another Context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new DeviceInfoProvider(context);
        }
    }

    public String getDeviceType() {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK leaves only the size bucket, so the
        // long-screen and other bits do not affect the test; small, normal and undefined sizes all
        // fall through to MOBILE.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        if (xlarge || large) {
            return TABLET;
        } else
            return MOBILE;
    }

    public boolean isXlarge(){
        return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    }

    public int getScreenWidthPx() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    public String getOSVersion() {
        Timber.d("Build release: "+Build.VERSION.RELEASE);
        // For a release of "8.1.0" this yields "android 8.1.0".
        return String.format("android %s", Build.VERSION.RELEASE);
    }

    public boolean isAndroidVersion(int major, int minor, int patch) {
        // Matches by prefix on the joined numbers: (8, 1, 0) builds "8.1.0" and is true when the
        // release begins with that text, so a release string shorter than all three parts cannot
        // match.
        String version = String.format("%s.%s.%s", major, minor, patch);
        return Build.VERSION.RELEASE.startsWith(version);
    }

    public ConnectionType getConnectionType() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info means there is no default network, which maps to
        // DISCONNECTED.
        if (cm.getActiveNetworkInfo() != null) {
            if (cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectionType.WIFI;
            } else {
                return ConnectionType.DATA;
            }
        }
        return ConnectionType.DISCONNECTED;

    }

    public String getShortDeviceInfoString(){
        // With release "8.1.0", SDK 27 and a 1080 by 1920 display at 480 dpi this reads "<model> -
        // 8.1.0 - 27 - 1080 x 1920 xxhdpi".
        return String.format("%s - %s - %s - %s x %s %s", Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels, getDensityBucketName());
    }

    public String getDetailedDeviceInfoString() {
        // Holds nineteen placeholders filled in order by the format call below, and the "real"
        // pair is xdpi and ydpi; adding or moving a field means changing both places in the same
        // order.
        String format = "DEVICE: %s (%s, %s)\n"
                + " android: %s %s %s %s,"
                + "  os: %s, \nSCREEN: %s x %s; density %s, dpi %s, dpibucket %s, scaled  %s"
                + " (real %s, %s), screen %s, long %s" + "\n arch %s";

        String device = Build.DEVICE;
        String model = Build.MODEL;


        String product = Build.PRODUCT;
        Integer sdkInt = Build.VERSION.SDK_INT;
        String release = Build.VERSION.RELEASE;
        String codename = Build.VERSION.CODENAME;
        String versionRelease = Build.VERSION.RELEASE;
        String property = System.getProperty("os.version");
        Integer widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        Integer heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        Float density = context.getResources().getDisplayMetrics().density;
        Integer densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        String densityBucketName = getDensityBucketName();
        Float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        Float xdpi = context.getResources().getDisplayMetrics().xdpi;
        Float ydpi = context.getResources().getDisplayMetrics().ydpi;
        // Printed as the raw masked integer, not as a size name.
        Integer screenSizeLayout = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        Boolean isLong = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES;

        String osArch = System.getProperty("os.arch");

        String info = String.format(format, device, model, product, sdkInt, release,
                codename, versionRelease, property, widthPixels, heightPixels, density, densityDpi,
                densityBucketName, scaledDensity, xdpi, ydpi, screenSizeLayout, isLong, osArch);
        return info;
    }

    public String getDensityBucketName() {
        // Only exact matches of the standard density constants get a named bucket; any other
        // value, such as 420, is printed as "420dpi".
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                return "ldpi";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "mdpi";
            case DisplayMetrics.DENSITY_TV:
                return "tvdpi";
            case DisplayMetrics.DENSITY_HIGH:
                return "hdpi";
            case DisplayMetrics.DENSITY_XHIGH:
                return "xhdpi";
            case DisplayMetrics.DENSITY_XXHIGH:
                return "xxhdpi";
            case DisplayMetrics.DENSITY_XXXHIGH:
                return "xxxhdpi";
            default:
                return context.getResources().getDisplayMetrics().densityDpi + "dpi";
        }
    }

    public String getScreenSizeAsStringSeparatedByComma() {
        Point screenSize = getScreenSizeAsPoint();
        // A 1080 by 1920 display yields "1080,1920".
        return String.format("%d,%d", screenSize.x, screenSize.y);
    }

    public Point getScreenSizeAsPoint() {
        // Measured through the window service's default display, a different source from the
        // resource display metrics that getScreenWidthPx reads.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        return screenSize;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public boolean isTablet() {
        // Applies the same size-bucket rule as getDeviceType; isPhone is its complement, so
        // undefined sizes count as phones.
        return TABLET.equals(getDeviceType());
    }

    public boolean isPhone() {
        return !isTablet();
    }

    public boolean isXhdpiAndMore() {
        // DENSITY_XHIGH is 320, so every density from 320 dpi upward is true, including values
        // between buckets such as 420.
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public boolean isRunningEdge() {
        return false;
    }
}
