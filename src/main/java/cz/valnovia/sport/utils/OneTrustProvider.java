/*
 * Wraps the OneTrust headless SDK as a singleton that is created once by init and then read with
 * getInstance. The constructor starts the SDK asynchronously and registers a receiver that
 * refreshes analytics consent whenever the analytics category broadcast arrives. When the SDK
 * starts successfully, migrateConsentIfHadOTRecords copies an existing OneTrust decision into the
 * app's own cookie selection. It does this only if no selection is stored yet. Any exception
 * during setup is printed and swallowed, so the instance can exist with the SDK or the receiver
 * missing.
 */
package cz.valnovia.sport.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.onetrust.otpublishers.headless.Public.OTCallback;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.cookies.CookieType;

import java.util.HashSet;
import java.util.Set;

public class OneTrustProvider {

    private static OneTrustProvider instance;

    public static synchronized OneTrustProvider getInstance() {
        return instance;
    }

    private OTPublishersHeadlessSDK otPublishersHeadlessSDK;
    private BroadcastReceiver analyticsConsentReceiver;

    private OneTrustProvider(Context context) {
        try {
            otPublishersHeadlessSDK = new OTPublishersHeadlessSDK(context);
            otPublishersHeadlessSDK.startSDK(idDomain, idClient, idLanguage, null, new OTCallback() {
                @Override
                public void onSuccess(OTResponse response) {
                    Log.i("OneTrust init: ", "Completed");
                    // Migration has to wait for this success callback because it queries the
                    // banner state and consent status from the started SDK.
                    migrateConsentIfHadOTRecords();
                }

                @Override
                public void onFailure(OTResponse response) {
                    int errCode = response.getResponseCode();
                    String errMsg = response.getResponseMessage();
                    Log.i("OneTrust init: ", response.toString());
                }
            });

            // Each broadcast for the analytics category triggers a refresh, whatever its status
            // extra holds.
            analyticsConsentReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.i("BroadcastService", "Intent name: " + intent.getAction() + " status = " + intent.getIntExtra("OTT_EVENT_STATUS", -1));

                    AnalyticsProvider.INSTANCE.refreshAnalyticsConsent();

                }
            };
            // Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED keeps other
            // apps' broadcasts from reaching this receiver.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(analyticsConsentReceiver, new IntentFilter(onetrustCategoryAnalytics), Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(analyticsConsentReceiver, new IntentFilter(onetrustCategoryAnalytics));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeated calls keep the first instance, so the context passed later is ignored.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new OneTrustProvider(context);
        }
    }

    /**
     * The remote setting can switch migration off completely.
     */
    public void migrateConsentIfHadOTRecords() {
        if (RemoteSettings.getInstance().getCookieMigrationFromOtDisabled()) {
            return;
        }
        try {
            // A stored OneTrust decision (no banner needed) combined with an empty app cookie set
            // is the only case migrated, so a choice already made in the app is never overwritten.
            if (!otPublishersHeadlessSDK.shouldShowBanner() && SettingsState.getInstance().getSelectedCookies().isEmpty()) {
                Set<CookieType> defaultCookies = new HashSet<>();
                // Technical cookies are always included, and analytics cookies are added only with
                // OneTrust consent.
                defaultCookies.add(CookieType.TECHNICAL);
                if(getConsentForAnalytics()){
                    defaultCookies.add(CookieType.ANALYTICS);
                }
                SettingsState.getInstance().saveSelectedCookies(defaultCookies);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean getConsentForAnalytics() {
        return getConsentForCategory(onetrustCategoryAnalytics);
    }


    /**
     * A status of 1 counts as consent; any other status, or an exception from the SDK, gives
     * false.
     */
    private boolean getConsentForCategory(String categoryKey) {
        try {
            int categoryConsent  = otPublishersHeadlessSDK.getConsentStatusForGroupId(categoryKey);
            return categoryConsent == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private final String idDomain = "cdn.cookielaw.org";
    private final String idClient = "YOUR_ONETRUST_DOMAIN_ID";
    private final String idLanguage = "cs";
    /**
     * Used both as the group id for consent lookups and as the broadcast action the receiver
     * listens for.
     */
    private final String onetrustCategoryAnalytics = "C0002";

}
