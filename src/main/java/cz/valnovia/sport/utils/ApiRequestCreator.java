/*
 * Builds JSON API request URLs by filling format templates with a key, a page index and a page
 * size. The templates are built from RemoteSettings' root URL once, when the class is first
 * initialised. A later change to the root URL therefore does not reach them.
 */
package cz.valnovia.sport.utils;

public class ApiRequestCreator {

    static final String xmlApiRoot = "https://api-services-xml.broadcaster.example/services/ivysilani/xml/";
    public static final String cookieConsentProcessorUrl = "https://functions.example/cookie-consent-processor";

    static String getJsonApiRoot() {
        return RemoteSettings.getInstance().getRootApiUrl();
    }

    static final String debugMenu           = getJsonApiRoot() + "menu";
    static final String sectionSpecial      = getJsonApiRoot() + "tags/%s/detail?page=%d&pageSize=%d";
    static final String podcasts             = getJsonApiRoot() + "tags/%s/detail?page=%d&pageSize=%d&podcastsOnly=true";
    static final String sectionBasic        = getJsonApiRoot() + "sections/%s/detail?page=%d&pageSize=%d";
    static final String articleDetail       = getJsonApiRoot() + "articles/%s/detail";

    public static String menuRequest() { return debugMenu; }

    public static String sectionSpecialRequest(String key, int pageIndex, int pageSize) {

        // Keys containing "podcast" use the podcasts-only template unchanged. Other keys lose
        // every "/tema/" first. For example, ("/tema/x", 2, 20) yields root +
        // "tags/x/detail?page=2&pageSize=20".
        if(key.contains("podcast")) {
            return String.format(podcasts, key, pageIndex, pageSize);
        }
        else {
            return String.format(sectionSpecial, key.replace("/tema/", ""), pageIndex, pageSize);
        }

    }

    public static String sectionBasicRequest(String key, int pageIndex, int pageSize) { return String.format(sectionBasic, key, pageIndex, pageSize);  }

    public static String articleRequest(String key) {
        return String.format(articleDetail, key);
    }
}
