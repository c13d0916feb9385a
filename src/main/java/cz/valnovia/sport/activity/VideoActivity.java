/*
 * Hosts a player screen started by intents carrying a content id, a title and flags, and hands
 * playback to the shared PlaybackProvider. The layout depends on touch exploration: the accessible
 * layout gets a toolbar with a centered title and an up button, while the default layout is forced
 * to fullscreen whenever the window gains focus. A new intent to a running instance restarts
 * playback with the new content. Back outside fullscreen, the end of casting and closeVideo all
 * finish the task and go to the launcher task. switchToAudio passes the current content to audio
 * playback through a bus event.
 */
package cz.valnovia.sport.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.BusProvider;
import cz.valnovia.sport.utils.PlaybackProvider;
import cz.valnovia.sport.utils.TaskManager;
import cz.valnovia.sport.utils.TextUtils;
import cz.valnovia.sport.utils.Utils;
import cz.valnovia.sport.utils.events.StartAudioEvent;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.ui.VideoHolderParent;

public class VideoActivity extends BaseActivity implements PlayerInterface.FullscreenListener, CastAwareActivity, VideoHolderParent {


    /**
     * Intent extra keys read by initializeNewPlayback; RedFlagActivity sends the same literal
     * strings.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String IS_LIVE = "is_live";
    public static final String EMERGENCY_MODE = "emergency";


    public static final String QUALITY = "quality";
    public static final String VAST_PARAMS = "vast_params";
    public static final String THUMBNAIL_URL = "thumbnail";
    public static final String SHARE_URL = "share_url";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccessibilityManager accessibilityManager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // With touch exploration on, the accessible layout and a toolbar are used instead of
        // forced fullscreen.
        if (accessibilityManager.isTouchExplorationEnabled()) {
            setContentView(R.layout.activity_video_accessible);
            Toolbar mActionBarToolbar = findViewById(R.id.toolbar);
            setSupportActionBar(mActionBarToolbar);
            //centered text
            TextView textView = Utils.getCenteredTextView(this, getIntent().getStringExtra(TITLE));
            mActionBarToolbar.addView(textView);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            setContentView(R.layout.activity_video);
        }

        // Sensor orientation lets the device's rotation decide between portrait and landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        initializeNewPlayback(getIntent());
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
            default: return super.onOptionsItemSelected(item);
        }
    }

    private void initializeNewPlayback(Intent intent) {
        if (intent.hasExtra(QUALITY)) {
            boolean isAudioPlayback = "audio".equals(intent.getStringExtra(QUALITY));
        }

        // A missing extra yields null for the strings and false for the two booleans. These values
        // are passed to the provider unchanged.
        String id = intent.getStringExtra(ID);
        String title = intent.getStringExtra(TITLE);
        String thumb = intent.getStringExtra(THUMBNAIL_URL);
        String shareUrl = intent.getStringExtra(SHARE_URL);
        String vastParams = intent.getStringExtra(VAST_PARAMS);
        boolean isLive = intent.getBooleanExtra(IS_LIVE, false);
        boolean emergency = intent.getBooleanExtra(EMERGENCY_MODE, false);

        // The view with id video is the container the provider plays into.
        PlaybackProvider.getInstance().startPlayback(findViewById(R.id.video), this, id, title, thumb, shareUrl, this, isLive, emergency, vastParams);
    }

    @Override
    public void onBackPressed() {
        // Back first tries to leave fullscreen through the provider. Only when that does not
        // happen is the task finished and the user sent to the launcher task.
        if (!PlaybackProvider.getInstance().tryToggleFullScreen()) {
            finishAndRemoveTask();
            TaskManager.navToLauncherTask(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New content from the intent replaces current playback in the same activity instance.
        initializeNewPlayback(intent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The saved state is handed to the provider so it can restore playback for this activity.
        PlaybackProvider.getInstance().onActivityRestoreInstance(this, savedInstanceState);
    }


    @Override
    public void onPictureInPictureModeChanged(boolean isInPicture, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPicture, newConfig);

        // The provider is told when picture-in-picture starts and ends.
        if (isInPicture) {
            PlaybackProvider.getInstance().onPIPStarted();
        } else {
            PlaybackProvider.getInstance().onPIPEnded();
        }
    }

    @Override
    public void onFullscreenToggle(boolean isFullscreen) {
        /* not needed here */
    }

    @Override
    public void handleGoneCasting() {
        finishAndRemoveTask();
        TaskManager.navToLauncherTask(this);
    }

    @Override
    public void onVideoFinished() {
        /* not needed here */
    }

    @Override
    public void closeVideo() {
        finishAndRemoveTask();
        TaskManager.navToLauncherTask(this);
    }

    @Override
    public void switchToAudio() {
        // Id and title are read from the provider before closeVideo runs.
        String id = PlaybackProvider.getInstance().getCurrentContentIdentifier();
        String title = PlaybackProvider.getInstance().getCurrentContentTitle();
        closeVideo();
        // The audio event is posted on a later pass of the main loop, after finishing has been
        // requested. Nothing is posted when the id is null or empty.
        new Handler().post(() -> {
            if(!TextUtils.isNullOrEmpty(id)) {
                BusProvider.getInstance().postEvent(new StartAudioEvent(id, title, null));
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        AccessibilityManager am = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);

        // In the default layout, fullscreen is forced every time the window regains focus, for
        // example after returning from the background.
        if (hasFocus && !am.isTouchExplorationEnabled()) {
            PlaybackProvider.getInstance().forceFullscreen();
        }
    }
}
