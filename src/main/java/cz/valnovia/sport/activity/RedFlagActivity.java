/*
 * Stands in for the normal app while a red-flag state is active, offering only a single live
 * stream. The bottom navigation stays on the live tab. Tapping another tab either shows a
 * total-block dialog or sends the user to the home screen with that tab preselected, as remote
 * settings decide. While started, the activity listens on the event bus for GreenFlagEvent, which
 * restarts the app through the splash screen.
 */
package cz.valnovia.sport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.databinding.ActivityRedflagBinding;
import cz.valnovia.sport.ui.MyAlertDialog;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.RemoteSettings;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.events.GreenFlagEvent;

public class RedFlagActivity extends BaseActivity {
    public static final String RESUME_MODE_KEY = "RESUME_MODE";

    BottomNavigationView bottomNav;
    private ActivityRedflagBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedflagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        // The toolbar's default title and recycler views are removed and replaced by a centered
        // live title.
        toolbar.removeView(toolbar.findViewById(R.id.title));
        toolbar.removeView(toolbar.findViewById(R.id.recycler_layout));
        TextView textView = Utils.getCenteredTextView(this, getString(R.string.live));
        toolbar.addView(textView);
        bottomNav = binding.bottomNavigation;
        bottomNav.setSelectedItemId(R.id.live_dest);
        bottomNav.setOnItemSelectedListener(is -> {
            // The listener always returns false, so the selection never moves off the live tab;
            // taps on the live tab itself do nothing.
            if (is.getItemId() != R.id.live_dest) {
                AnalyticsProvider.INSTANCE.postRedAlertTabBarClicked(is.getTitle().toString());
                if(RemoteSettings.getInstance().hasRedFlagTotalBlock()) {
                    MyAlertDialog.redAlertTotalBLock(this, RemoteSettings.getInstance().getRedFlagTitle(), RemoteSettings.getInstance().getRedFlagText());
                } else {
                    // The tapped tab id goes into a static field on HomeActivity before it starts,
                    // so home can open on that tab. The flags clear the task so this screen does
                    // not stay behind.
                    HomeActivity.afterResumeNavItem = is.getItemId();
                    Intent homeIntent = new Intent(RedFlagActivity.this, HomeActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                }
            }
            return false;
        });
        AnalyticsProvider.INSTANCE.postRedAlertShown();
        binding.current.title.setText("\u017div\u00e9 vys\u00edl\u00e1n\u00ed \u010cT sport");
        binding.current.time.setText("");
        binding.current.audioActiveWrap.setVisibility(View.GONE);
        // Play opens the video screen with a fixed channel id and title, plus the live and
        // emergency flags. The extra keys match VideoActivity's ID, TITLE, IS_LIVE and
        // EMERGENCY_MODE constants.
        binding.current.play.setOnClickListener(view -> {
            AnalyticsProvider.INSTANCE.postRedFlagLiveStarted();
            Intent openVideo = new Intent(RedFlagActivity.this, VideoActivity.class);
            openVideo.putExtra("id", "CH_4");
            openVideo.putExtra("title", "\u010cT sport");
            openVideo.putExtra("is_live", true);
            openVideo.putExtra("emergency", true);
            startActivity(openVideo);
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so green-flag events are handled only while the
        // activity is visible.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onGreenFlagEvent(GreenFlagEvent greenFlagEvent) {
        AnalyticsProvider.INSTANCE.postRedAlertDismissed();
        // The app restarts through the splash screen rather than home, so the splash checks run
        // again in a fresh, cleared task.
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
