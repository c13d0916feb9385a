/*
 * Wraps an AppSdk measurement client built from a stored config. The constructor only keeps the
 * config and context, and `initialize` creates the SDK from the config's JSON, dropping it again
 * if the SDK reports itself invalid. `isValid` tells whether an SDK instance survived. The trigger
 * and opt-out methods call straight through to that instance, so they need a successful
 * `initialize` first. The class also receives SDK events as the notifier, and holds a dry-run flag
 * that is only stored and returned.
 */
package cz.calvotia.ct.videoplayer.tracker.nielsen;

import android.content.Context;

import com.torvetia.app.sdk.AppSdk;
import com.torvetia.app.sdk.IAppNotifier;

import java.util.Date;

import org.json.JSONObject;

import timber.log.Timber;

public final class NielsenTrackingService implements IAppNotifier {
    private NielsenTrackingServiceConfig config;
    private AppSdk appsdk;
    private Context appContext;
    private boolean dryRun;

    public NielsenTrackingService(NielsenTrackingServiceConfig nielsenAppConfig, Context ctx) {
        this.config = nielsenAppConfig;
        appContext = ctx;
    }


    /**
     * The SDK is built with the context passed here, while the background and foreground triggers
     * use the context given to the constructor.
     */
    public void initialize(Context ctx) {
        Timber.i("initialize nielsen tracking service");
        if (this.config == null) {
            Timber.w("nielsen app config not available -> don't initialize");
            return;
        }
        // A null JSON result, which the config returns when building fails, skips SDK creation and
        // leaves `appsdk` unchanged.
        JSONObject jsonConfig = this.config.getJSONConfigForSdk();
        if (jsonConfig != null) {
            appsdk = new AppSdk(ctx, jsonConfig, this);
            if (!appsdk.isValid()) {
                Timber.w("nielsen app sdk initialized as invalid");
                // Clearing the field makes `isValid` false, so callers can tell an invalid SDK
                // apart from a usable one.
                this.appsdk = null;
            }
        }

        // Each SDK getter is guarded by `isValid`, so this log line also works when no SDK exists.
        Timber.i("initialized? : %s, optout? %s, deviceid? %s", isValid(), isValid() ? appsdk.getOptOutStatus() : null, isValid() ? appsdk.getDeviceId() : null);
    }

    @Override
    public void onAppSdkEvent(long event, int info, String msg) {
        // The event value is read as epoch milliseconds so it can be shown as a Date.
        Timber.i("onAppSdkEvent %s, %s, %s", new Date(event), info, msg);
    }

    public String getAssetidPrefix() {
        return config.getAssetIdPrefix();
    }

    public boolean isValid() {
        return this.appsdk != null;
    }

    AppSdk getAppsdk() {
        return appsdk;
    }

    /**
     * Requires `isValid()` to be true, because `appsdk` is used here without a null check.
     */
    public void triggerAppInBackground() {
        appsdk.appInBackground(appContext);
    }

    public void triggerAppInForeground() {
        appsdk.appInForeground(appContext);
    }

    public String getOptoutUrl() {
        return appsdk.userOptOutURLString();
    }

    public String getImplementationId() {
        return config.getImplementationId();
    }

    public NielsenTrackingServiceConfig getConfig() {
        return config;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public boolean getDryRun() {
        return dryRun;
    }
}
