/*
 * Shows a startup screen with an optional banner, then moves to the next screen after a delay.
 * onCreate requests the banner. On success, its image and caption are loaded, and the failure,
 * missing-image and image-load paths each schedule goToNextScreen after the default timeout. While
 * started, the activity listens on the bus for outage, red-flag and force-update events. These set
 * flags or open a dialog that make goToNextScreen do nothing, so the event's own navigation wins.
 * goToNextScreen chooses between finishing in resume mode, onboarding on first run, a notification
 * target or the home screen.
 */
package cz.valnovia.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.model.Banner;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.databinding.ActivitySplashBinding;
import cz.valnovia.sport.push.NotificationProvider;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.Constants;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.ForceUpdateEvent;
import cz.valnovia.sport.utils.events.OutageEvent;
import cz.valnovia.sport.utils.events.RedFlagEvent;
import cz.calvotia.videoplayer.util.OkHttpFactory;
import cz.calvotia.videoplayer.util.SimplePingProvider;

import java.io.IOException;

import timber.log.Timber;

public class SplashActivity extends BaseActivity {
    public static final String RESUME_MODE_KEY = "RESUME_MODE";

    private ActivitySplashBinding binding;
    /**
     * Non-null while the outage dialog is open. The dismiss listener clears it before calling
     * goToNextScreen, so that call gets past its guard.
     */
    private AlertDialog outageDialog;
    /**
     * Once set by its event handler, each of these flags blocks any delayed goToNextScreen from
     * starting a second screen after the event has already navigated away.
     */
    private boolean redFlagHit = false;
    private boolean forceUpdateHit = false;
    private Banner banner;
    /**
     * Set when the banner click-through opens an external viewer; from then on goToNextScreen does
     * nothing.
     */
    private boolean showingAd = false;
    /**
     * Created in the banner success path before setupImage, because the impression ping sent from
     * setupImage uses it.
     */
    OkHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        int resolution = Utils.getResolution(this);

        /***
         Need to setup a banner Get HTTP
         */
        ApiCalls.getInstance().bannerGetRequest(model -> {
            try {
                // The screen resolution computed above is handed to the model conversion.
                banner = model.toBanner(resolution);
                httpClient = new OkHttpFactory(this, "cz.valnovia.splash.cookies", "cz.valnovia.cookie").createOkHttpClient();

                setupImage();
            } catch (Exception e) {
                // Any exception during conversion or client setup falls back to plain delayed
                // navigation without a banner.
                new Handler().postDelayed(this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
                Log.d("Error", e.toString());
            }
        }, error -> {
            // The error description may be null and is only logged when present.
            if (error.getDescription() != null) {
                Log.d("BannerError", error.getDescription());
            }
            new Handler().postDelayed(this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onOutageEvent(OutageEvent outageEvent){
        try{

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Nastala chyba");
            builder.setMessage(outageEvent.getOutageText());
            // OK dismisses the dialog. The dismiss listener, which runs for any way of closing it,
            // clears the field and continues navigation.
            builder.setPositiveButton("OK", (dialog, which) -> outageDialog.dismiss());
            builder.setOnDismissListener(dialog -> {
                outageDialog = null;
                goToNextScreen();
            });
            // show both displays the dialog and returns it; storing it makes goToNextScreen treat
            // the outage as pending.
            outageDialog = builder.show();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onRedFlagEvent(RedFlagEvent redFlagEvent) {
        try {
            // The flag is set before navigating, so a goToNextScreen already posted by the banner
            // timer returns without starting another screen.
            redFlagHit = true;
            Intent intent = new Intent(this, RedFlagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Subscribe
    public void onForceUpdateEvent(ForceUpdateEvent forceUpdateEvent) {
        try {
            forceUpdateHit = true;
            Intent intent = new Intent(this, ForceUpdateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void goToNextScreen(){
        // All four guards must pass. For example, if the banner timer fires after a red-flag
        // event, redFlagHit is true and nothing happens.
        if(!showingAd && outageDialog == null &&  !redFlagHit && !forceUpdateHit){
            if (getIntent() != null && getIntent().getBooleanExtra(RESUME_MODE_KEY, false)) {
                // In resume mode the splash only finishes, revealing whatever activity is
                // underneath.
                finish();
            } else {
                if (SettingsState.getInstance().isFirst()) {

                    startActivity(new Intent(this, OnboardActivity.class));
                    finish();
                } else {
                    // Extras on the launch intent are handed to NotificationProvider. If it
                    // returns no intent, the flow falls through to the home screen.
                    Bundle extras = getIntent().getExtras();
                    if (extras != null) {
                        Intent notificationIntent = NotificationProvider.getIntent(this, extras);
                        if (notificationIntent != null) {
                            startActivity(notificationIntent);
                            finish();
                            return;
                        }
                    }
                    Intent navIntent = new Intent(this, HomeActivity.class);
                    // The flags clear the task so home becomes its root.
                    navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(navIntent);
                    finish();
                }
            }
        }
    }

    private void setupImage(){
        if(banner == null){
            // Without a banner, the screen simply waits the default timeout before moving on.
            new Handler().postDelayed(this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
            return;
        }
        if(banner.getImageUrl() != null)
        {
            final Context context = this;
            // The image is first tried only from Picasso's local cache (OFFLINE policy). On
            // success, the timer starts and the banner's impression URL is pinged.
            Picasso.get().load(banner.getImageUrl()).networkPolicy(NetworkPolicy.OFFLINE).into(binding.banner, new Callback() {
                @Override
                public void onSuccess() {
                        new Handler().postDelayed(SplashActivity.this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
                        /**
                         * Show impression
                         */
                        createSimplePingProvider(context).ping(banner.getImpressionUrl());
                }

                @Override
                public void onError(Exception e) {
                    // If the cached image fails, it is loaded again from the network, bypassing
                    // the cache, without a callback. The timer starts immediately instead of
                    // waiting for that second load.
                    Picasso.get().load(banner.getImageUrl()).networkPolicy(NetworkPolicy.NO_CACHE).into(binding.banner);
                    new Handler().postDelayed(SplashActivity.this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
                }
            });
        } else {
            new Handler().postDelayed(this::goToNextScreen, Constants.DEFAULT_SPLASHSCREEN_TIMEOUT);
        }
        // The caption view is made visible and filled only when the caption is not an empty
        // string.
        if(!banner.getCaption().equals("")){
            binding.text.setVisibility(View.VISIBLE);
            binding.text.setText(banner.getCaption());
        }
    }
    /**
     * Acts only when a banner with a non-empty click-through exists. goToNextScreen runs before
     * showingAd is set, so the next screen is started before the link opens, and any later timer
     * call is then blocked.
     */
    protected void toWeb(){
        if(banner != null && !banner.getClickThrough().equals("")){
            goToNextScreen();
            showingAd = true;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getClickThrough())));
        }
    }
    /**
     * Builds a request from the given URL; a URL that fails to parse is logged and dropped. The
     * call is enqueued asynchronously, and its outcome is only logged.
     */
    private SimplePingProvider createSimplePingProvider(Context context) {
        return url -> {
            Timber.d("Requested ping for url %s", url);

            Request request;
            try {
                request = new Request.Builder().url(url).build();
            } catch (Exception ex) {
                Timber.e(ex, "Unable to parse  url %s", url);
                return;
            }

            httpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
                @Override
                public void onFailure(Request request, IOException e) {
                    Timber.e(e, "Ping request for (%s) failed", request.httpUrl());
                }

                @Override
                public void onResponse(Response response) throws IOException {
                    Timber.d("Ping request successfull");
                }
            });
        };
    }
}
