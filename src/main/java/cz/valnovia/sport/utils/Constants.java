/*
 * Holds app-wide constants. They cover the splash timeout and API retry timing in milliseconds,
 * the XML token lifetime in minutes, the API token user name, and fixed URLs for banners, DRM
 * configuration and a debug banner.
 */
package cz.valnovia.sport.utils;

public class Constants {

    public static final int DEFAULT_SPLASHSCREEN_TIMEOUT = 3000;
    public static final int XML_TOKEN_EXPIRATION_MINUTES = 10;

    public static final String API_TOKEN_USERNAME = "exampleUser";

    public static final int API_MAX_NUM_RETRIES = 2;
    public static final int API_INITIAL_TIMEOUT_MS = 2000;
    public static final String BANNER_REQUEST_URL_TEST = "https://cz.adocean.pl/__/ad.xml?id=YOUR_ADOCEAN_TEST_ID";
    public static final String BANNER_REQUEST_URL = "https://cz.adocean.pl/__/ad.xml?id=YOUR_ADOCEAN_ID";

    public static final String APIDrmConfigURL = "https://fs.broadcaster.example/cache/file/mobile/drm/config.json";
    public static final String DEBUG_BANNER_URL = "http://img.broadcaster.example/mobilni-aplikace/splash/banner/";
}
