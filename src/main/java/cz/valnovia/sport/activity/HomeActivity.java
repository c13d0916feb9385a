/*
 * Hosts the main tabbed screen. It inflates the layout and registers a KeepStateNavigator on the
 * nav host before setting the navigation graph, then ties the bottom navigation to that
 * controller. Notification extras, bus events and the static pending-tab field all switch tabs the
 * same way, through bottomNav.setSelectedItemId. It registers on the event bus in onCreate and
 * unregisters in onDestroy, reacting to outage, red-flag, force-update, splash and playback
 * events; some of these only act while activityVisible is true. On start it also shows a cookie
 * consent overlay when no choice is saved, and sends the chosen categories to the API.
 */
package cz.valnovia.sport.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.otto.Subscribe;

import cz.valnovia.sport.R;
import cz.valnovia.sport.activity.cookie.CookieDetailActivity;
import cz.valnovia.sport.data.SettingsState;
import cz.valnovia.sport.data.network.ApiCalls;
import cz.valnovia.sport.databinding.ActivityMainBinding;
import cz.valnovia.sport.navigation.KeepStateNavigator;
import cz.valnovia.sport.push.NotificationProvider;
import cz.valnovia.sport.ui.FakeVideoView;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.analytics.AnalyticsClick;
import cz.valnovia.sport.utils.analytics.AnalyticsProvider;
import cz.valnovia.sport.utils.cookies.ConsentPayload;
import cz.valnovia.sport.utils.cookies.CookieType;
import cz.valnovia.sport.utils.events.ForceUpdateEvent;
import cz.valnovia.sport.utils.events.HideHttp500Event;
import cz.valnovia.sport.utils.events.LivePlaybackEndedEvent;
import cz.valnovia.sport.utils.events.NavigationTabRequestedEvent;
import cz.valnovia.sport.utils.events.OutageEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackEndedEvent;
import cz.valnovia.sport.utils.events.PodcastPlaybackStartedEvent;
import cz.valnovia.sport.utils.events.RedFlagEvent;
import cz.valnovia.sport.utils.events.ShowHttp500Event;
import cz.valnovia.sport.utils.events.ShowSplashEvent;
import cz.valnovia.sport.utils.events.StartAudioEvent;
import cz.calvotia.videoplayer.ui.VideoHolderParent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeActivity extends BaseActivity implements VideoHolderParent {

    /**
     * These are intent extra keys and type values for notification launches.
     * resolveParametrizedLaunch reads the value under NOTIFICATION_TYPE and matches it against the
     * three TYPE_ constants to pick a tab.
     */
    public final static String NOTIFICATION_TYPE_LIVE = "livestream";
    public final static String NOTIFICATION_TYPE = "type";
    public final static String NOTIFICATION_CONTENT_ID = "content";
    public final static String NOTIFICATION_TYPE_REMINDER = "reminder";
    public final static String NOTIFICATION_REMINDER_ITEM = "reminder_item";
    public final static String NOTIFICATION_TYPE_ARTICLE = "article";
    /**
     * This field is static so LiveActivity can request a tab while this activity is in the
     * background. onResume applies any value above 0 and then resets it to -1, which means no tab
     * is pending.
     */
    public static int afterResumeNavItem = -1;
    FakeVideoView audioWidgetView;
    BottomNavigationView bottomNav;
    View http500widget;
    Toolbar toolbar;

    FakeVideoView podcastVideoView;

    /**
     * True between onResume and onPause; while it is false, outage dialogs and red-flag redirects
     * are dropped.
     */
    private boolean activityVisible;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        bottomNav = binding.bottomNavigation;

        toolbar = binding.toolbar;

        podcastVideoView = binding.podcastWrap;
        audioWidgetView = binding.audioWidget;

        http500widget = binding.http500Widget;

        setSupportActionBar(toolbar);

        // The podcast bar height follows the user's font size percentage: half the base height
        // plus that half scaled by the percentage. For example, a base of 200 px at font size 120
        // gives 100 + (int)(100 * 1.2) = 220 px.
        int baseHeight = getResources().getDimensionPixelSize(R.dimen.podcast_height);

        float collapsedPodcastHeightScale = (float) SettingsState.getInstance().getFontSize() / 100f;

        double maximawidth = baseHeight * 0.5;

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (maximawidth + (int) (maximawidth * collapsedPodcastHeightScale)));
        podcastVideoView.setLayoutParams(llp);

        // The navigator works on the nav host fragment's child fragment manager, so that fragment
        // must already exist in the inflated layout. It is added before setGraph because setGraph
        // creates the start destination with the navigators registered at that moment.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        KeepStateNavigator navigator = new KeepStateNavigator(this, fragment.getChildFragmentManager(), R.id.nav_host_fragment);
        navController.getNavigatorProvider().addNavigator(navigator);
        navController.setGraph(R.xml.navig);


        // setupWithNavController installs its own item-selected listener, and the listener set
        // further down replaces it, so that later lambda is what actually navigates on a tap.
        setupBottomNavMenu(navController);

        // Registration happens before launch extras are handled and lasts until onDestroy.
        BusProvider.getInstance().register(this);


        if (getIntent().getExtras() != null) {
            resolveParametrizedLaunch(getIntent());
        }

        // Playback state lives in the PlaybackProvider singleton and outlives this activity. A
        // recreated activity therefore reattaches a running podcast to the new view, or shows the
        // audio widget again.
        if (PlaybackProvider.getInstance().isPodcastMode()) {
            PlaybackProvider.getInstance().restartPlayback(podcastVideoView, this, PlaybackProvider.getInstance().getPodcast());
        } else if (PlaybackProvider.getInstance().isAudioMode()) {
            audioWidgetView.setVisibility(View.VISIBLE);
        }

        // Each tab logs a footer click with a fixed label, then navigates to the destination with
        // the same ID. Returning true marks the item as selected; an unknown ID also returns true
        // but does not navigate.
        bottomNav.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.home_dest_cont) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Footer("Domů"));
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.home_dest_cont);
            } else if (item.getItemId() == R.id.program_dest) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Footer("TV Program"));
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.program_dest);
            } else if (item.getItemId() == R.id.live_dest) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Footer("Živě"));
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.live_dest);
            } else if (item.getItemId() == R.id.podcast_dest) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Footer("Podcasty"));
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.podcast_dest);
            } else if (item.getItemId() == R.id.settings_dest_container) {
                AnalyticsProvider.INSTANCE.postItemClick(new AnalyticsClick.Footer("Nastavení"));
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.settings_dest_container);
            }
            return true;
        });

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission();
        }

        handleCookies();

    }

    /**
     * An empty saved selection means the user never chose, so the consent overlay is added on top
     * of the root view. Otherwise the saved selection is only re-sent when the settings report it
     * was not yet submitted.
     */
    private void handleCookies() {
        // show dialog if consent not present
        if (SettingsState.getInstance().getSelectedCookies().isEmpty()) {

            final ViewGroup parent = binding.getRoot();
            final View myView = getLayoutInflater().inflate(R.layout.cookie_dialog, parent, false);

            View okButton = myView.findViewById(R.id.accept_button);
            // Accept stores all five categories and decline stores only TECHNICAL. Both remove the
            // overlay and post the selection.
            okButton.setOnClickListener(v -> {
                parent.removeView(myView);
                SettingsState.getInstance().saveSelectedCookies(CollectionUtils.setOf(CookieType.TECHNICAL, CookieType.PREFERENCES, CookieType.ANALYTICS, CookieType.MARKETING, CookieType.SOCIAL));
                submitConsentToApi();
            });

            View rejectButton = myView.findViewById(R.id.decline_button);
            rejectButton.setOnClickListener(v -> {
                parent.removeView(myView);
                SettingsState.getInstance().saveSelectedCookies(CollectionUtils.setOf(CookieType.TECHNICAL));
                submitConsentToApi();
            });

            View settingsButton = myView.findViewById(R.id.settings_button);
            settingsButton.setOnClickListener(v -> {
                parent.removeView(myView);
                // The settings button stores TECHNICAL, so the selection is no longer empty and
                // the overlay will not appear on the next start. It leaves the detailed choice to
                // CookieDetailActivity and submits nothing here.
                SettingsState.getInstance().saveSelectedCookies(CollectionUtils.setOf(CookieType.TECHNICAL));
                startActivity(new Intent(HomeActivity.this, CookieDetailActivity.class));
            });

            View textView = myView.findViewById(R.id.link);

            // react to link click
            textView.setOnClickListener(vx -> {
                // Opens the document with whatever app handles ACTION_VIEW for this URL.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://img.broadcaster.example/boss/document/1236.pdf"));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            });

            parent.addView(myView);

        } else if (!SettingsState.getInstance().wasCookieConsentSubmitted()) {
            submitConsentToApi();
        }
    }

    /**
     * Converts the saved set into the categories' string forms and sends them with the stored
     * UUID. Both the success and the error outcome are only printed to standard output.
     */
    private void submitConsentToApi() {
        List<String> ids = new ArrayList<>();
        for (CookieType item : SettingsState.getInstance().getSelectedCookies() ) {
            ids.add(item.toString());
        }
        ConsentPayload payload = ConsentPayload.Companion.create(SettingsState.getInstance().getCookiesUuid(), ids);

        ApiCalls.getInstance().propagateCookieConsent(payload, success -> {
            System.out.println("COOKIE SUCCESS");
        }, error -> {
            System.out.println("COOKIE ERROR " + error.getDescription());
        });
    }

    @Subscribe
    public void onShowHttp500Error(ShowHttp500Event e) {
    }

    @Subscribe
    public void onForceUpdateEvent(ForceUpdateEvent e) {
        // Clearing the task and finishing leaves ForceUpdateActivity as the only screen, with no
        // way back. The isFinishing check stops a second event from launching it again.
        if (!isFinishing()) {
            Intent intent = new Intent(this, ForceUpdateActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe
    public void onOutageEvent(OutageEvent o) {
        // The dialog is shown only while the activity is visible; any exception while showing it
        // is printed instead of crashing.
        if (activityVisible) {
            try {
                // Initialize a new dialog builder
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // Set the alert dialog title
                builder.setTitle("Nastala chyba");

                // Display a message on alert dialog
                builder.setMessage(o.getOutageText());

                // Set a positive button without a click listener
                builder.setPositiveButton("OK", null);

                // Finally, show the alert dialog using builder
                builder.show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onRedFlagEvent(RedFlagEvent redFlagEvent) {

        // This is the same clear-task redirect as for a forced update, but it goes to
        // RedFlagActivity and only runs while the activity is visible.
        if (activityVisible) {
            Intent intent = new Intent(this, RedFlagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Subscribe
    public void onShowSplashEvent(ShowSplashEvent redFlagEvent) {
        // Opens SplashActivity in resume mode unless playback is active; this activity is not
        // finished.
        if (!PlaybackProvider.getInstance().isActive()) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("RESUME_MODE", true);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onHideHttp500Error(HideHttp500Event e) {
        http500widget.setVisibility(View.GONE);
    }

    @Subscribe
    public void onAudioPlaybackRequest(StartAudioEvent e) {
        // PlaybackProvider plays the content into the audio widget, and the widget is then made
        // visible.
        PlaybackProvider.getInstance().startAudioPlayback(audioWidgetView, this, e.getContentId(), e.getTitle(), e.getOverlayTitle(), true);
        audioWidgetView.setVisibility(View.VISIBLE);
    }

    /**
     * Only the three known types select a tab; a missing or unknown type returns with no change.
     * setIntent stores the new intent so later getIntent calls see its extras.
     */
    private void resolveParametrizedLaunch(Intent intent) {
        Bundle data = intent.getExtras();
        if (data == null) {
            return;
        }

        String notificationType = data.getString(NOTIFICATION_TYPE, "");

        switch (notificationType) {
            case NOTIFICATION_TYPE_LIVE:
                setIntent(intent);
                bottomNav.setSelectedItemId(R.id.live_dest);
                break;
            case NOTIFICATION_TYPE_ARTICLE:
                setIntent(intent);
                bottomNav.setSelectedItemId(R.id.home_dest_cont);
                break;
            case NOTIFICATION_TYPE_REMINDER:
                setIntent(intent);
                bottomNav.setSelectedItemId(R.id.program_dest);
                break;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        bottomNav.setSelectedItemId(resultCode);

    }

    @Subscribe
    public void onNavigationTabRequested(NavigationTabRequestedEvent nav) {
        // Lets other components switch tabs through the bus, using the same path as a tap.
        bottomNav.setSelectedItemId(nav.getId());
    }

    @Subscribe
    public void onPodcastPlaybackStartedEvent(PodcastPlaybackStartedEvent p) {
        // Shows the podcast bar when playback starts; the ended event below hides it.
        getPodcastVideoView().setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onPodcastPlaybackEndedEvent(PodcastPlaybackEndedEvent p) {
        getPodcastVideoView().setVisibility(View.GONE);
    }

    private void setupBottomNavMenu(NavController navController) {
        NavigationUI.setupWithNavController(bottomNav, navController);
    }

    public FakeVideoView getPodcastVideoView() {
        return podcastVideoView;
    }

    @Override
    protected void onResume() {
        super.onResume();

        activityVisible = true;

        // A value of 0 or -1 is ignored.
        if (afterResumeNavItem > 0) {
            // apply the tab requested while another activity was in front
            bottomNav.setSelectedItemId(afterResumeNavItem);
            afterResumeNavItem = -1;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityVisible = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            resolveParametrizedLaunch(intent);
        }
    }

    @Subscribe
    public void closeLivePlaybackEvent(LivePlaybackEndedEvent e) {
        closeVideo();
    }

    @Override
    public void switchToAudio() {
        return;
    }

    @Override
    public void closeVideo() {
        // Ends playback and hides the audio widget. Both the live-ended event and the
        // video-finished callback use this.
        PlaybackProvider.getInstance().endPlaybackAndClear();
        audioWidgetView.setVisibility(View.GONE);
    }

    @Override
    public void onVideoFinished() {
        closeVideo();
    }

    @Override
    protected void onDestroy() {
        // The mini player is closed and the bus unregistered before super, so no event reaches a
        // destroyed activity.
        NotificationProvider.getInstance().closeMiniPlayer();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns true when it switched tabs and false when home was already selected; the live-tab
     * method below works the same way.
     */
    public boolean trySwitchToHomeTab() {
        if (bottomNav.getSelectedItemId() != R.id.home_dest_cont) {
            bottomNav.setSelectedItemId(R.id.home_dest_cont);
            return true;
        }
        return false;
    }

    public boolean trySwitchToLiveTab() {
        if (bottomNav.getSelectedItemId() != R.id.live_dest) {
            bottomNav.setSelectedItemId(R.id.live_dest);
            return true;
        }
        return false;
    }

    public void checkNotificationPermission() {
        // Nothing is requested when the permission is already granted, or when the system says a
        // rationale should be shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request only when no rationale should be shown to the user
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestNotificationPermission(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    /**
     * Requests the given permission on Android 13 (API 33) and above if it is not granted yet.
     */
    private void requestNotificationPermission(String perm) {
        // The version and grant checks repeat here, so this method can be called on its own; 22 is
        // the request code passed with the request.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                || (checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED)) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[] { perm }, 22);
        }
    }
}
