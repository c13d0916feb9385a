/*
 * Stand-in for the OneTrust headless consent SDK (OTPublishersHeadlessSDK; the OneTrust native SDK is not served by
 * the registry). A plain consent service with no server and no consent UI: startSDK reports success on the main
 * thread, no consent is ever recorded, so the banner is always due and every category reads as not consented (-1).
 */
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {

    public OTPublishersHeadlessSDK(Context context) {
    }

    /** The fourth argument stands for the SDK's start parameters; the code passes null. */
    public void startSDK(String domainUrl, String domainId, String languageCode, Object params, OTCallback callback) {
        OTResponse response = new OTResponse(200, "Consent stand-in started for " + domainId + " (" + languageCode + "), no consent records");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(response));
    }

    public boolean shouldShowBanner() {
        return true;
    }

    /** 1 consented, 0 not consented, -1 no consent recorded. */
    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }
}
