/*
 * Sets up the shared providers once per process and publishes the application context and tablet
 * flag as static fields. Whichever runs first does the work, onCreate or an explicit init call.
 * Later calls return at once because applicationContext is already set. The providers start in a
 * fixed order, ending with the remote settings fetch and the cast set-up.
 */
package cz.valnovia.sport;

import android.app.Application;
import android.content.Context;

import cz.calvotia.videoplayer.cast.CastControl;
import cz.calvotia.videoplayer.util.DeviceInfoProvider;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.push.NotificationProvider;
import cz.valnovia.sport.utils.MenuProvider;
import cz.valnovia.sport.utils.OneTrustProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.PodcastProvider;
import cz.valnovia.sport.utils.ReminderProvider;
import cz.valnovia.sport.utils.RemoteSettings;

/**
 * The older version's application: what its screens read (isTablet, applicationContext) and the
 * set-up of its providers. The manifest's application is the program's App, so the older screens
 * start this set-up through init(Context) from BaseActivity, as do AlarmReceiver and
 * CtFirebaseMessagingService (started in a fresh process); run as the application (as its tests
 * do), onCreate does the same.
 */
public class SportApplication extends Application {

    /**
     * Read from R.bool.isTablet by init, and false until init has run.
     */
    public static boolean isTablet;
    /**
     * Null until init runs; a non-null value also marks init as done.
     */
    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * Runs once per process, from the first caller's application context.
     */
    public static synchronized void init(Context context) {
        // The context is assigned before any provider starts. So if a later step throws, later
        // calls still return early here and the remaining steps are not retried.
        if (applicationContext != null) return;
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to an activity.
        applicationContext = context.getApplicationContext();
        isTablet = applicationContext.getResources().getBoolean(R.bool.isTablet);

        DeviceInfoProvider.init(applicationContext);
        SettingsState.init(applicationContext);
        ApiCalls.init(applicationContext);
        MenuProvider.init();
        PodcastProvider.init(applicationContext);
        ReminderProvider.init(applicationContext);
        NotificationProvider.init(applicationContext);
        PlaybackProvider.init(applicationContext);
        OneTrustProvider.init(applicationContext);
        RemoteSettings.getInstance().makeFetch();
        // CastControl.initialize receives SettingsState.getInstance(), which follows
        // SettingsState.init above. Cast is set up only when isCastAvailable returns true.
        if (CastControl.isCastAvailable(applicationContext)) CastControl.initialize(applicationContext, SettingsState.getInstance());
    }
}
