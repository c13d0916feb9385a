/*
 * Video playback controls that extend the base player controller with share, audio-mode,
 * picture-in-picture and close buttons. The base setup runs first, then the buttons are wired. The
 * elapsed-time label is moved along the seek bar whenever its text changes, and a bottom margin is
 * added on devices without hardware keys. Compact mode hides the extra buttons. Each updateState
 * call shows the audio button only for plain live streams and recomputes the bottom margin, and
 * updatePausePlay returns early until the views and state exist.
 */
package cz.valnovia.sport.video;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

import cz.valnovia.sport.R;
import cz.valnovia.sport.utils.Utils;
import cz.calvotia.videoplayer.ui.DefaultMediaPlayerControll;
import cz.calvotia.videoplayer.ui.overlay.ControllerState;

public class VideoMediaPlayerController extends DefaultMediaPlayerControll {

    private static final int sDefaultTimeout = 3000;

    private TextView mAudioButton;
    private ImageButton mPipButton;
    private ImageButton mShareButton;

    public VideoMediaPlayerController(Context context, boolean isCompact) {
        super(context, isCompact);

        // In compact mode the audio, PiP and timeshift buttons are hidden; each one that is still
        // null is skipped.
        if (isCompact) {
            if (mAudioButton != null)
                mAudioButton.setVisibility(View.GONE);
            if (mPipButton != null)
                mPipButton.setVisibility(View.GONE);
            if (mGoTimeshiftButton != null)
                mGoTimeshiftButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected View makeControllerView() {
        // With attachToRoot set to true, inflate returns this controller, so mRoot is the
        // controller itself holding the video layout.
        mRoot = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.video_controller, this, true);
        return mRoot;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change re-runs the orientation setup, which ends by showing the
        // controls.
        setupLayoutOrientation(newConfig);
    }

    private void setupLayoutOrientation(Configuration newConfig) {
        findViewById(R.id.actionButtons);
        ViewGroup actionButtonsWrap = findViewById(R.id.actionButtonsWrap);
        ViewGroup bottomButtonsWrap = findViewById(R.id.bottomButtonsWrap);
        // Calling show() here means both initialisation and each configuration change make the
        // controls visible.
        show();
    }

    @Override
    public void setFullscreenVisibility(boolean visibility) {
        super.setFullscreenVisibility(visibility);
    }

    @Override
    protected void initControllerView() {
        super.initControllerView();

        setBottomOffsetForSoftwareKeys();

        // getRootView() returns the top of the window's view hierarchy, so these ids are searched
        // across the whole window rather than only this controller's layout.
        mShareButton = getRootView().findViewById(R.id.share);
        if (mShareButton != null) {
            mShareButton.setOnClickListener(v -> listener.onShareRequest());
        }

        mAudioButton = getRootView().findViewById(R.id.audio);
        if (mAudioButton != null) {
            mAudioButton.setOnClickListener(view -> listener.onAudioModeRequest());
        }

        mPipButton = getRootView().findViewById(R.id.pip);
        if (mPipButton != null) {
            // On devices without the picture-in-picture feature the button is removed instead of
            // wired.
            if (hasPip()) {
                mPipButton.setOnClickListener(view -> {
                    if (listener != null)
                        listener.onPipRequest();
                });
            } else {
                mPipButton.setVisibility(GONE);
            }
        }

        mCurrentTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // state may not be initialized yet when the text changes
                if (state != null && !(state.isLiveStream() && !state.isTimeshift())) {
                    // The label's x offset is the seek bar's width scaled by progress/max.
                    double perc = mProgress.getProgress() / (double) mProgress.getMax();
                    double x = mProgress.getWidth() * perc;

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCurrentTime.getLayoutParams();
                    // Example on a 1000 px bar: progress 300 of 1000 gives perc 0.3 and x 300, so
                    // the start margin is 24 dp in pixels plus 300 with a transparent background.
                    // Progress 800 gives 0.8 and x 800, so the margin is 800 minus the label width
                    // minus 30 dp, and the label sits left of the thumb on a half-transparent
                    // black background.
                    if (perc < 0.7) {
                        lp.setMarginStart((int) Utils.convertDpToPixel(24, getContext()) + (int) x);
                        mCurrentTime.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    } else {
                        lp.setMarginStart((int) x - mCurrentTime.getWidth() - (int) Utils.convertDpToPixel(30, getContext()));
                        mCurrentTime.setBackgroundColor(ContextCompat.getColor(getContext(), cz.calvotia.ct.playerlib2.R.color.half_transparent_black));

                    }

                    // Reassigning the layout params makes the new margin take effect.
                    mCurrentTime.setLayoutParams(lp);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Close calls onBack on the listener rather than onClose.
        closeButton = mRoot.findViewById(R.id.close);
        if (closeButton != null) {
            closeButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onBack();
                    hide();
                }
            });
        }

        setupLayoutOrientation(getResources().getConfiguration());
    }

    private void setBottomOffsetForSoftwareKeys() {
        // With neither a permanent menu key nor a back key, the device is taken to use on-screen
        // navigation keys, and bottomWrap gets 40 dp in fullscreen and 0 otherwise.
        boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

        if (!hasMenuKey && !hasBackKey) {
            // find the bottom
            View bottom = findViewById(R.id.bottomWrap);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottom.getLayoutParams();
            // The state null check lets this run during initialisation, before any state has been
            // set.
            lp.bottomMargin = (int) convertDpToPixel(state != null && state.isFullscreen() ? 40 : 0, mContext);
            bottom.setLayoutParams(lp);
        }
    }

    @Override
    protected int getResourceForPauseButton() {
        return R.drawable.button_pause_wrapped_large;
    }

    @Override
    protected int getResourceForPlayButton() {
        return R.drawable.button_play_wrapped_large;
    }

    @Override
    protected int getResourceForStopButton() {
        return R.drawable.button_stop_wrapped_large;
    }

    boolean hasPip() {
        PackageManager pm = mContext.getPackageManager();
        // Reports whether the system declares the picture-in-picture feature.
        return pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * The share button must have been found during initialisation before this is called.
     */
    public void setShareVisibility(boolean visible) {
        mShareButton.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void setupRouteButton() {
        TypedArray a = new ContextThemeWrapper(getContext(), androidx.mediarouter.R.style.Theme_MediaRouter)
                .obtainStyledAttributes(null,
                        androidx.mediarouter.R.styleable.MediaRouteButton,
                        androidx.mediarouter.R.attr.mediaRouteButtonStyle, 0);

        Drawable drawable = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        // The cast icon is tinted white here, unlike the podcast controller's themed colour.
        DrawableCompat.setTint(drawable, getResources().getColor(android.R.color.white));
        ((MediaRouteButton)  mMediaRouteButton).setRemoteIndicatorDrawable(drawable);
    }

    @Override
    public void updateState(ControllerState state) {
        super.updateState(state);

        // Example: a live stream without timeshift and not in emergency mode shows the audio
        // button; a timeshift, on-demand or emergency stream hides it.
        if (state.isLiveStream() && !state.isTimeshift() && !isEmergency) {
            mAudioButton.setVisibility(VISIBLE);
        } else {
            mAudioButton.setVisibility(GONE);
        }
        // Fullscreen can change with the new state, so the bottom margin is recomputed on every
        // update.
        setBottomOffsetForSoftwareKeys();
    }

    @Override
    public void updatePausePlay() {
        // Pause/play updates can arrive before inflation or before the first state, so they are
        // dropped until mRoot, the pause button and the state all exist.
        if (mRoot == null || mPauseButton == null || state == null)
            return;

        super.updatePausePlay();
    }

}
