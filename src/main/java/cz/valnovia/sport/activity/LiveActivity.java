/*
 * Hosts live video playback in its own task, with the bottom bar pinned on the live tab. Choosing
 * another tab does not navigate here: it stores the tab in HomeActivity.afterResumeNavItem and
 * brings the launcher task forward, where HomeActivity applies it on resume. With
 * picture-in-picture support the activity stays alive; otherwise its task is removed first.
 * Playback itself is held by PlaybackProvider, which receives lifecycle, configuration, PiP and
 * restore callbacks from here. New intents are forwarded over the bus as PlayNewLiveVideoEvent.
 */
package cz.valnovia.sport.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import cz.valnovia.sport.R;
import cz.valnovia.sport.SportApplication;
import cz.valnovia.sport.databinding.ActivityLiveBinding;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.events.PlayNewLiveVideoEvent;
import cz.valnovia.sport.utils.events.StartAudioEvent;
import cz.calvotia.videoplayer.ui.VideoHolderParent;

import timber.log.Timber;

@SuppressLint("NonConstantResourceId")
public class LiveActivity extends BaseActivity implements VideoHolderParent, CastAwareActivity {
    Toolbar toolbar;

    BottomNavigationView bottomNav;

    private ActivityLiveBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLiveBinding.inflate(getLayoutInflater());

        View view = binding.getRoot();
        setContentView(view);

        bottomNav = binding.bottomNavigation;
        toolbar = binding.toolbar;

        // Tablets follow the sensor freely, while phones stay in portrait or reverse portrait.
        if (SportApplication.isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        setSupportActionBar(toolbar);

        BusProvider.getInstance().register(this);

        bottomNav.setSelectedItemId(R.id.live_dest);
        // Returning false keeps the live item selected, whichever tab was tapped.
        bottomNav.setOnItemSelectedListener(item -> {
            if (item.getItemId() != R.id.live_dest) {
                HomeActivity.afterResumeNavItem = item.getItemId();
                // When picture-in-picture is available, PlaybackProvider is told about the pause
                // and the activity is kept. Without it, the task is removed before switching.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    PlaybackProvider.getInstance().onActivityPause(this);
                    TaskManager.navToLauncherTask(this);

                } else {
                    finishAndRemoveTask();
                    TaskManager.navToLauncherTask(this);
                }
            }
            return false;
        });

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        BusProvider.getInstance().postEvent(new PlayNewLiveVideoEvent(intent));
    }

    /**
     * Hides the bottom bar container during fullscreen; showForFullScreen restores it.
     */
    public void hideForFullScreen(){
        findViewById(R.id.bottom_navigation_container).setVisibility(View.GONE);
    }

    public void showForFullScreen(){
        findViewById(R.id.bottom_navigation_container).setVisibility(View.VISIBLE);
    }


    @Override
    public void closeVideo() {
        // Ends playback, removes this task and returns to the launcher task.
        PlaybackProvider.getInstance().endPlaybackAndClear();
        finishAndRemoveTask();
        TaskManager.navToLauncherTask(this);
    }

    @Override
    public void onVideoFinished() {
        closeVideo();
    }

    @Override
    public void switchToAudio() {
        // The ID and title are read before closeVideo clears playback. They are then posted as a
        // StartAudioEvent, which HomeActivity handles by starting audio. Nothing is posted when
        // the ID is null or empty.
        String id = PlaybackProvider.getInstance().getCurrentContentIdentifier();
        String title = PlaybackProvider.getInstance().getCurrentContentTitle();
        closeVideo();
        if (!TextUtils.isNullOrEmpty(id)) {
            BusProvider.getInstance().postEvent(new StartAudioEvent(id, title, null));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onConfigurationChanged(Configuration config) {
        Timber.d("activity.onConfigurationChanged %s", config);
        super.onConfigurationChanged(config);
        boolean isInPipMode = isInPictureInPictureMode();

        // Forwards configuration changes so PlaybackProvider can adjust the player.
        PlaybackProvider.getInstance().onActivityConfigurationChanged(this, config);
    }

    public void onBackPressed() {
        // exit fullscreen on back press, otherwise leave the activity
        if (!PlaybackProvider.getInstance().tryToggleFullScreen()) {
            finishAndRemoveTask();
            TaskManager.navToLauncherTask(this);
        }
    }

    @Override
    public void handleGoneCasting() {
        // Losing the cast session ends playback the same way as closeVideo.
        closeVideo();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration config) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, config);
        // Forwards entering and leaving picture-in-picture to PlaybackProvider.
        if (isInPictureInPictureMode) {
            PlaybackProvider.getInstance().onPIPStarted();
        } else {
            PlaybackProvider.getInstance().onPIPEnded();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Hands the restored state to PlaybackProvider after the default restore has run.
        PlaybackProvider.getInstance().onActivityRestoreInstance(this, savedInstanceState);
    }
}
