/*
 * Draws the player's control overlay as a FrameLayout: it inflates a layout, wires each button it
 * finds to a ControllerListener, and repaints the widgets from the latest ControllerState. Callers
 * push state through updateState, and every display decision reads that last pushed state rather
 * than asking the player. A Handler holding the view weakly runs two timed messages: FADE_OUT
 * hides the overlay after inactivity, and SHOW_PROGRESS refreshes the seek bar and time labels
 * about once per second of playback while the overlay is shown. Touches, trackball, keys and
 * seek-bar drags all go through show(int), which restarts the fade timer, while the mShowing,
 * mDragging, trackingSeek and isSeeking flags decide whether the progress loop keeps running.
 */
package cz.calvotia.videoplayer.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.ui.overlay.ControllerInteface;
import cz.calvotia.videoplayer.ui.overlay.ControllerListener;
import cz.calvotia.videoplayer.ui.overlay.ControllerState;
import cz.calvotia.videoplayer.util.TimeUtils;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * A view containing controls for a MediaPlayer. Typically contains the buttons
 * like "Play/Pause" and a progress slider. It takes care of synchronizing the
 * controls with the state of the MediaPlayer.
 */
public class DefaultMediaPlayerControll extends FrameLayout implements ControllerInteface {
    /**
     * Last state passed to updateState; it is null until then, and show, toggle, dispatchKeyEvent,
     * updateProgress and the handler all bail out while it is null.
     */
    protected ControllerState state;
    protected Context mContext;
    protected ImageButton mPauseButton;

    protected TextView mLiveIndicator;
    protected TextView mGoTimeshiftButton;

    protected TextView mGoLiveButton;
    protected View mMediaRouteButton;
    protected TextView mCurrentTime;
    protected TextView mEndTime;
    protected SeekBar mProgress;

    protected ImageButton mFullscreenButton;

    private ImageButton mRevBackButton;
    private ImageButton mRevFrontButton;
    private ImageButton mPrevButton;
    private ImageButton mNextButton;
    private ImageButton mSettingsButton;
    protected View closeButton;
    protected View mRoot;

    protected ControllerListener listener;
    /**
     * Set when show first makes the view visible and cleared by hide; it keeps the progress loop
     * alive and decides whether BACK hides the overlay or goes to the listener.
     */
    private boolean mShowing;
    /**
     * True from the start to the end of a seek-bar drag; while set, updateProgress returns 0
     * without touching widgets and the progress loop stops rescheduling itself.
     */
    private boolean mDragging;
    /**
     * Milliseconds of inactivity before the overlay fades, used by every internal show call except
     * the drag.
     */
    private static final int sDefaultTimeout = 3000;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    /**
     * While a drag is in progress, show() posts no progress refresh, so the thumb the user is
     * moving is not overwritten by playback position.
     */
    private boolean trackingSeek = false;
    /**
     * Copy of state.isSeeking() from the previous updateState, so that work is done only when that
     * flag changes.
     */
    private boolean isSeeking = false;
    protected boolean isEmergency;

    /**
     * Records which icon the pause button shows, true for the play icon, so updatePausePlay only
     * swaps the image on a real change.
     */
    protected boolean isPlayBtnVisible = true;

    /**
     * When false, updateProgress never changes the route button's visibility.
     */
    protected boolean enableCast = true;

    private Handler mHandler = new MessageHandler(this);

    /**
     * Holds the controller only through a WeakReference, so queued delayed messages do not keep it
     * reachable; once it is collected the messages are dropped.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<DefaultMediaPlayerControll> mView;

        MessageHandler(DefaultMediaPlayerControll view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            DefaultMediaPlayerControll view = mView.get();
            // Messages that arrive after the view is gone or before any state was pushed are
            // ignored.
            if (view == null || view.state == null) {
                return;
            }

            int pos;
            switch (msg.what) {
                case FADE_OUT:
                    AccessibilityManager accessibilityManager = (AccessibilityManager) view.mContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    // With touch exploration on, the timed fade is skipped and the overlay stays
                    // until hidden another way.
                    if (!accessibilityManager.isTouchExplorationEnabled()) {
                        view.hide();
                    }
                    break;
                case SHOW_PROGRESS:
                    pos = view.updateProgress();
                    if (!view.mDragging && view.mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        // The delay lines the next tick up with the next whole second of playback,
                        // e.g. position 12345 ms gives 1000 - 345 = 655 ms; the loop ends once
                        // dragging starts or the overlay hides, and show restarts it.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    break;
            }
        }
    }

    /**
     * Views are inflated and wired at once, but the control starts GONE and show does nothing
     * until updateState supplies a state.
     */
    protected DefaultMediaPlayerControll(Context context, boolean isEmergency) {
        super(context);
        mContext = context;
        this.isEmergency = isEmergency;
        initControllerView();
    }

    /**
     * Only acts in fullscreen; otherwise the current padding is left as it is.
     */
    public void activateVerticalPaddings() {

        if (state == null) {
            return;
        }
        if (state.isFullscreen()) {
            // In landscape only a 20 dp top padding is set; in portrait the bottom padding is 40
            // dp when the device reports a permanent menu key and 0 otherwise.
            boolean hasMenuKey = ViewConfiguration.get(mContext).hasPermanentMenuKey();
            int orientation = this.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.setPadding(0, (int) convertDpToPixel(20, mContext), 0, 0);

            } else {
                this.setPadding(0, (int) convertDpToPixel(20, mContext), 0, !hasMenuKey ? 0 : (int) convertDpToPixel(40, mContext));
            }
        }
    }

    public void deactivateVerticalPaddings() {
        this.setPadding(0, 0, 0, 0);
    }

    /**
     * Scales by densityDpi / 160, e.g. 20 dp at 320 dpi gives 20 * 2 = 40 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Inverse of convertDpToPixel, e.g. 40 px at 320 dpi gives 20 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    @Override
    public void updateState(ControllerState state) {
        // The state is stored before the view checks, so later calls such as show see it even if
        // the widgets were not found.
        this.state = state;

        if (mRoot == null || mPauseButton == null) {
            return;
        }

        if (state == null) {
            return;
        }

        updatePausePlay();

        // set fullscreen flag
        if (mFullscreenButton != null) {
            if (state.isFullscreen()) {
                mFullscreenButton.setImageResource(R.drawable.player_close_fullscreen);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                mFullscreenButton.setImageResource(R.drawable.player_openfullscreen);
                closeButton.setVisibility(View.GONE);
            }
        }

        // Acts only on a change of the seeking flag: entering seeking drops the pending progress
        // tick and disables the bar, leaving it re-enables the bar and restarts the loop if the
        // overlay is shown.
        if (isSeeking != state.isSeeking()) {
            if (state.isSeeking()) {
                mHandler.removeMessages(SHOW_PROGRESS);
                mProgress.setEnabled(false);
            } else {
                mProgress.setEnabled(true);
                if (isShowing()) {
                    mHandler.sendEmptyMessage(SHOW_PROGRESS);
                }
            }
            isSeeking = state.isSeeking();
        }
        // The bar's enabled flag is then set again from the seek-direction flags, so this line
        // decides its final enabled state on every call.
        boolean enabled = state.isSeekForwardEnabled() || state.isSeekBackwardEnabled();
        mProgress.setEnabled(enabled);

        if (!state.showSeekBar()) {
            mProgress.setVisibility(View.GONE);
        } else {
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView titleTextView = (TextView) mRoot.findViewById(R.id.title);
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void setInfo(CharSequence text) {
        TextView infoTextView = (TextView) mRoot.findViewById(R.id.info);
        if (infoTextView != null) {
            infoTextView.setText(text);
            // A null text hides the info view; any non-null text, even empty, makes it visible.
            if (text != null) {
                infoTextView.setVisibility(View.VISIBLE);
            } else {
                infoTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setFullscreenVisibility(boolean isVisible) {
        if (mFullscreenButton != null) {
            mFullscreenButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPrevVisibility(boolean isVisible) {
        if (mPrevButton != null) {
            mPrevButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRewBackVisibility(boolean isVisible) {
        if (mRevBackButton != null) {
            mRevBackButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRewFrontVisibility(boolean isVisible) {
        if (mRevFrontButton != null) {
            mRevFrontButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setNextVisibility(boolean isVisible) {
        if (mNextButton != null) {
            mNextButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Overridable hook; initControllerView looks up each control by id in the returned view, so an
     * id missing from that layout leaves its field null and the related feature inactive.
     */
    protected View makeControllerView() {
        LayoutInflater inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflate.inflate(R.layout.default_controller, this, true);
        return mRoot;
    }

    protected void initControllerView() {
        // Starts GONE; show later sets VISIBLE and hide sets INVISIBLE.
        setVisibility(GONE);
        View v = makeControllerView();

        mMediaRouteButton = v.findViewById(R.id.mediaRouteButton);
        // Runs right after the route button lookup; the base version does nothing.
        setupRouteButton();

        mPauseButton = (ImageButton) v.findViewById(R.id.pause);
        if (mPauseButton != null) {
            mPauseButton.requestFocus();
            mPauseButton.setOnClickListener(mPauseListener);
        }

        mFullscreenButton = (ImageButton) v.findViewById(R.id.full_screen);
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(mFullScreenListener);
        }

        mSettingsButton = (ImageButton) v.findViewById(R.id.settings);
        if (mSettingsButton != null) {
            mSettingsButton.setContentDescription(mContext.getString(R.string.quality_settings));
            mSettingsButton.setOnClickListener(mSettingsListener);
        }

        mRevBackButton = (ImageButton) v.findViewById(R.id.rewBack10);
        if (mRevBackButton != null) {
            mRevBackButton.setContentDescription(mContext.getString(R.string.back_10s_video));
            mRevBackButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Asks to seek 10000 ms before the state's current position and hides the
                        // overlay; without a listener the click does nothing.
                        listener.onSeek(state.getCurrentPosition() - 10000);
                        hide();
                    }
                }
            });
        }

        mRevFrontButton = (ImageButton) v.findViewById(R.id.rewFront10);
        if (mRevFrontButton != null) {
            mRevFrontButton.setContentDescription(mContext.getString(R.string.forward_10s_video));
            mRevFrontButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Same as the back button but 10000 ms ahead of the current position.
                        listener.onSeek(state.getCurrentPosition() + 10000);
                        hide();
                    }
                }
            });
        }

        mPrevButton = (ImageButton) v.findViewById(R.id.prev);
        if (mPrevButton != null) {
            mPrevButton.setContentDescription(mContext.getString(R.string.previous_video));
            mPrevButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onPrev();
                    }
                }
            });
        }
        mNextButton = (ImageButton) v.findViewById(R.id.next);
        if (mNextButton != null) {
            mNextButton.setContentDescription(mContext.getString(R.string.next_video));
            mNextButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNext();
                    }
                }
            });
        }

        mProgress = (SeekBar) v.findViewById(R.id.mediacontroller_progress);
        if (mProgress != null) {
            if (mProgress instanceof SeekBar) {
                SeekBar seeker = mProgress;
                seeker.setOnSeekBarChangeListener(mSeekListener);
            }
            // The bar uses a fixed 0..1000 scale; updateProgress and the seek listener map
            // positions to per-mille of the duration.
            mProgress.setMax(1000);
        }

        mEndTime = (TextView) v.findViewById(R.id.time);
        mCurrentTime = (TextView) v.findViewById(R.id.time_current);


        mGoTimeshiftButton = (TextView) v.findViewById(R.id.goTimeshift);
        if (mGoTimeshiftButton != null) {
            mGoTimeshiftButton.setOnClickListener(mGoTimeshiftListener);
        }

        mLiveIndicator = (TextView) v.findViewById(R.id.liveIndicator);

        mGoLiveButton = (TextView) v.findViewById(R.id.goLive);
        if (mGoLiveButton != null) {
            mGoLiveButton.setOnClickListener(mGoLiveListener);
        }
    }

    /**
     * Show the controller on screen. It will go away automatically after 3
     * seconds of inactivity.
     */
    @Override
    public void show() {
        // Showing is refused while there is no state or the state reports the controller disabled.
        if (state == null || !state.isEnabled()) {
            return;
        }
        show(sDefaultTimeout);
    }

    /**
     * Toggle show/hide
     */
    @Override
    public void toggle() {
        if (state == null || !state.isEnabled()) {
            return;
        }

        if (isShowing()) {
            hide();
        } else {
            show(sDefaultTimeout);
        }
    }

    /**
     * Show the controller on screen. It will go away automatically after
     * 'timeout' milliseconds of inactivity.
     *
     * @param timeout The timeout in milliseconds. Use 0 to show the controller
     *                until hide() is called.
     */
    public void show(int timeout) {
        // Only the first show after hiding makes the view visible and refreshes progress once;
        // later calls just restart the timers below.
        if (!mShowing) {
            updateProgress();
            if (mPauseButton != null) {
                mPauseButton.requestFocus();
            }
            FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            setVisibility(VISIBLE);
            mShowing = true;
        }
        updatePausePlay();

        if (!trackingSeek) {
            // cause the progress bar to be updated even if mShowing
            // was already true. This happens, for example, if we're
            // paused with the progress bar showing the user hits play.
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
        }

        // With timeout 0 no fade is queued and any FADE_OUT already pending is left in place.
        Message msg = mHandler.obtainMessage(FADE_OUT);
        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(msg, timeout);
        }
        // onShow is reported on every call, even when the overlay was already showing.
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * @return {@code true} if the controller is currently showing.
     */
    @Override
    public boolean isShowing() {
        return mShowing;
    }

    /**
     * Hide the controller
     */
    @Override
    public void hide() {
        // INVISIBLE keeps the view's layout space; the pending progress tick is removed, but a
        // queued FADE_OUT is not.
        try {
            setVisibility(INVISIBLE);
            mHandler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
            Log.w("MediaController", "already removed");
        }
        mShowing = false;

        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Returns the current position in ms for the handler's tick timing, or 0 when there is no
     * state or a drag is under way.
     */
    private int updateProgress() {
        if (state == null || mDragging) {
            return 0;
        }
        int position = state.getCurrentPosition();
        int duration = state.getDuration();

        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
        }
        if (mEndTime != null) {
            if (duration <= 0) {
                mEndTime.setVisibility(View.GONE);
            } else {
                // Live streams hide the end time even when a duration is known.
                mEndTime.setVisibility(state.isLiveStream() ? View.GONE : View.VISIBLE);
                mEndTime.setText(TimeUtils.stringForTime(duration));
            }
        }

        if (mCurrentTime != null) {
            mCurrentTime.setVisibility((state.isLiveStream() && !state.isTimeshift()) ? View.GONE : View.VISIBLE);
            if (state.isTimeshift()) {
                // In timeshift the label shows a negative value of duration - position + 180000
                // ms, e.g. duration 600000 and position 540000 give "-" before the text for 240000
                // ms.
                mCurrentTime.setText(String.format("-%s", TimeUtils.stringForTime(duration - position + 180 * 1000)));
            } else {
                mCurrentTime.setText(TimeUtils.stringForTime(position));
            }
        }

        if (mGoLiveButton != null) {
            mGoLiveButton.setVisibility(state.isTimeshift() ? View.VISIBLE : View.GONE);
        }
        if (mLiveIndicator != null) {
            mLiveIndicator.setVisibility(state.isLiveStream() && !state.isTimeshift() ? View.VISIBLE : View.GONE);
        }

        // In emergency mode this code never changes the timeshift button's visibility.
        if (mGoTimeshiftButton != null && !isEmergency) {
            mGoTimeshiftButton.setVisibility((state.isLiveStream() && !state.isTimeshift()) ? View.VISIBLE : View.GONE);
        }

        // When casting is enabled, the route button is hidden during timeshift and shown
        // otherwise.
        if (mMediaRouteButton != null && enableCast == true) {
            if (state.isTimeshift()) {
                mMediaRouteButton.setVisibility(View.GONE);
            } else {
                mMediaRouteButton.setVisibility(View.VISIBLE);
            }
        }

        Timber.d(TimeUtils.stringForTime(position));

        return position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(sDefaultTimeout);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Without a state, every key is consumed and ignored.
        if (state == null) {
            return true;
        }
        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so repeats and key-up events cause no
        // action while still being consumed below.
        boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                doPauseResume();
                show(sDefaultTimeout);
                if (mPauseButton != null) {
                    mPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            // Start is requested only when the state says playback is stopped; in the branch below
            // pause is requested only while playing.
            if (uniqueDown && !state.isPlaying()) {
                listener.onStart();
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && state.isPlaying()) {
                listener.onPause();
                updatePausePlay();
                show(sDefaultTimeout);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys go to normal dispatch without showing the overlay.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // BACK first hides a visible overlay; only when the overlay is already hidden is
            // onBack sent to the listener.
            if (uniqueDown) {
                if (mShowing) {
                    hide();
                } else if (listener != null) {
                    listener.onBack();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Any other key shows the overlay and then goes through normal dispatch.
        show(sDefaultTimeout);
        return super.dispatchKeyEvent(event);
    }

    protected void setupRouteButton() {

    }

    /**
     * Called after play/pause actions and drags so the icon follows the state; it does nothing
     * until views and state exist.
     */
    public void updatePausePlay() {
        if (mRoot == null || mPauseButton == null) {
            return;
        }
        if (state == null) {
            return;
        }

        // The icon changes only on a mismatch: playing with the play icon shown switches to the
        // stop icon for live non-timeshift streams and to the pause icon otherwise, and not
        // playing with that icon shown switches back to play.
        if (state.isPlaying() && isPlayBtnVisible) {
            Timber.d("Show pause button, hide play button.");
            if (state.isLiveStream() && !state.isTimeshift()) {
                mPauseButton.setContentDescription(getResources().getString(R.string.stop_video));
                mPauseButton.setImageResource(getResourceForStopButton());
            } else {
                mPauseButton.setContentDescription(getResources().getString(R.string.pause_video));
                mPauseButton.setImageResource(getResourceForPauseButton());
            }
            isPlayBtnVisible = false;
        } else if (!state.isPlaying() && !isPlayBtnVisible) {
            Timber.d("Show play button, hide pause button.");

            mPauseButton.setContentDescription(getResources().getString(R.string.play_video));
            mPauseButton.setImageResource(getResourceForPlayButton());
            isPlayBtnVisible = true;
        }
    }

    /**
     * Icon hooks that subclasses can override to use other drawables.
     */
    protected int getResourceForPauseButton() {
        return R.drawable.player_pause;
    }

    protected int getResourceForStopButton() {
        return androidx.mediarouter.R.drawable.ic_media_stop_dark;
    }

    protected int getResourceForPlayButton() {
        return R.drawable.player_play;
    }

    private OnClickListener mPauseListener = new OnClickListener() {
        public void onClick(View v) {
            doPauseResume();
            show(sDefaultTimeout);
        }
    };

    private OnClickListener mFullScreenListener = new OnClickListener() {
        public void onClick(View v) {
            if (listener != null) {
                listener.onFullScreenToggle();
            }
        }
    };


    private OnClickListener mGoTimeshiftListener = new OnClickListener() {
        public void onClick(View v) {
            goTimeshift();
        }
    };

    private OnClickListener mGoLiveListener = new OnClickListener() {
        public void onClick(View v) {
            if (listener != null) {
                listener.goLive();
            }
        }
    };

    private OnClickListener mSettingsListener = new OnClickListener() {
        public void onClick(View v) {
            if (listener != null) {
                listener.onSettingsPressed();
            }
        }
    };

    /**
     * While playing a live stream outside timeshift, the button sends onBack instead of onPause;
     * the icon is updated from the current state whether or not a listener is set.
     */
    protected void doPauseResume() {
        if (state == null) {
            return;
        }
        if (listener != null) {
            if (state.isPlaying()) {
                if (state.isLiveStream() && !state.isTimeshift()) {
                    listener.onBack();
                } else {
                    listener.onPause();
                }
            } else {
                listener.onStart();
            }
        }
        updatePausePlay();
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        // Last drag target in ms, and whether the user moved the thumb during the current drag.
        private long newposition;
        private boolean progressChanged = false;

        public void onStartTrackingTouch(SeekBar bar) {
            // A one-hour timeout keeps the overlay up during the drag; onStopTrackingTouch goes
            // back to the default timeout.
            show(3600000);
            mDragging = true;
            progressChanged = false;
            trackingSeek = true;
            // By removing these pending progress messages we make sure
            // that a) we won't update the progress while the user adjusts
            // the seekbar and b) once the user is done dragging the thumb
            // we will post one of these messages to the queue again and
            // this ensures that there will be exactly one message queued up.
            mHandler.removeMessages(SHOW_PROGRESS);
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (state == null) {
                return;
            }
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            long duration = state.getDuration();
            progressChanged = true;
            // Converts the 0..1000 progress to ms, e.g. duration 120000 and progress 250 give
            // 30000; in timeshift, and only when a listener is set, targets under 100 ms are
            // raised to 100, and the label below shows the raised value.
            newposition = (duration * progress) / 1000L;
            if (listener != null) {
                if (state.isTimeshift() && newposition < 100) {
                    newposition = 100;
                }
                listener.onSeekProgress((int) newposition);
            }
            if (mCurrentTime != null) {
                if (state.isTimeshift()) {
                    mCurrentTime.setText(String.format("-%s", TimeUtils.stringForTime(duration - newposition + 180 * 1000)));
                } else {
                    mCurrentTime.setText(TimeUtils.stringForTime(newposition));
                }
            }
        }

        // Clears dragging before updatePausePlay, disables the bar until a later updateState
        // enables it, and sends a final seek only if the user moved the thumb; trackingSeek is
        // cleared before show so that call restarts the progress loop and the fade timer.
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            updatePausePlay();
            mProgress.setEnabled(false);
            if (progressChanged) {
                listener.onSeek((int) newposition);
            }
            trackingSeek = false;
            show(sDefaultTimeout);
        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        if (mPauseButton != null) {
            mPauseButton.setEnabled(enabled);
        }
        if (mProgress != null) {
            mProgress.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }

    public View getRouteButton() {
        return mMediaRouteButton;
    }

    /**
     * Raw bar value on the 0..1000 scale, not a position in ms.
     */
    public int getProgress() {
        return mProgress.getProgress();
    }

    public void goTimeshift() {
        if (listener != null) {
            listener.goTimeshift();
        }
    }

    public void goLive() {
        if (listener != null) {
            listener.goLive();
        }
    }

    /**
     * Reports true when there is no fullscreen button at all.
     */
    public boolean getFullscreenVisibility() {
        return mFullscreenButton == null || mFullscreenButton.getVisibility() == VISIBLE;
    }
}
