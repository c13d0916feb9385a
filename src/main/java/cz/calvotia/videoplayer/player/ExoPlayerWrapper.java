/*
 * Wraps an ExoPlayer owned by a bound AudioPlayerService and exposes it as a player with controls,
 * UI hooks and playback events. play() keeps a job in nextJob until the service is bound and, for
 * video, until the surface is ready, then asks the service to build a next player. The first
 * BUFFERING state of that player promotes it to current and moves nextJob into currentJob. A
 * handler loop started in the constructor polls once per second, works out currentOffset from the
 * mode (time since session start for live, window-relative for timeshift, player position
 * otherwise) and publishes progress events. Wifi, wake and audio-focus locks are taken by play()
 * and given up whenever a player finishes without a replacement.
 */
package cz.calvotia.videoplayer.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Rational;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.squareup.picasso.Picasso;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.AudioPlayerService;
import cz.calvotia.videoplayer.player.event.MediaPlayerError;
import cz.calvotia.videoplayer.player.event.PlaybackError;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitter;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitterInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;
import cz.calvotia.videoplayer.player.event.PlaybackSeekEvent;
import cz.calvotia.videoplayer.ui.BaseVideoView;
import cz.calvotia.videoplayer.ui.OrderTrackSelectionView;
import cz.calvotia.videoplayer.ui.overlay.ControllerOverlay;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * Implements the audio-focus listener so aquireLocks() and releaseLocks() can request and abandon
 * focus by passing this same object.
 */
public class ExoPlayerWrapper implements PlayerInterface, PlaybackEventEmitterInterface, AudioManager.OnAudioFocusChangeListener {


    // Variables
    public boolean autostart = true;
    /**
     * Cleared just before each prepare(); the first STATE_READY after that sees it false, sets it,
     * and runs the one-time start or initial seek.
     */
    private boolean prepared;
    /**
     * Set by every position discontinuity and consumed by the next STATE_READY, which then reports
     * the end of the seek instead of a normal ready state.
     */
    private boolean seeking;
    /**
     * True after stop() has removed the pending poll, so play() knows it must post the loop again;
     * without the flag a stopped wrapper would never poll again.
     */
    private boolean statusCheckerStopped = false;

    private PlayerInterface.FullscreenListener fullscreenListener;
    private PlayerInterface.PlayPauseListener playPauseListener;

    /**
     * True only between onServiceConnected() and an unbind or disconnect; nearly every public
     * action returns early while it is false.
     */
    private boolean mBound = false;


    /*
     *  Background Service
     */
    private AudioPlayerService mService;
    /**
     * Holds the most recently created listener; finishAndResetPlayer() removes this one from
     * whichever player it releases.
     */
    private Player.Listener playerEventListener;
    /**
     * Stamped by pause(); the live branch of the poll measures from it to decide when to ask for
     * timeshift.
     */
    private Date lastPause;

    /*
     * BackgroundService lifecycle listening
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // We've bound to AudioPlayerService, cast the IBinder and get the service instance
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            mService = binder.getService();
            mBound = true;
            // Replays the job that play() stored while no service was bound, so calling play()
            // before binding is not lost.
            if (nextJob != null) {
                play(nextJob);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the flag is cleared; mService still points to the old instance, so the public
            // methods rely on mBound, not on mService being null.
            mBound = false;
        }
    };
    private BaseVideoView videoView;

    private Activity context;
    private Picasso picasso;

    // Playback info
    private PlaybackJob currentJob = null;
    /**
     * Target of the last requested seek in ms, or -1 when none is pending; STATE_READY after a
     * discontinuity compares it with the job offset and then resets it.
     */
    private int currentSeekToOffset = -1;
    /**
     * Milliseconds whose meaning depends on the mode: elapsed session time for live, the
     * window-relative value for timeshift, the player position otherwise. Only the poll and
     * resetPlayerState() write it, so readers see a value up to one second old.
     */
    private int currentOffset = 0;
    /**
     * -1 after resetPlayerState() until the poll reads the player's duration; isSeekable() treats
     * both 0 and -1 as not seekable.
     */
    private int currentDuration = 0;
    private final boolean isLiveMode;
    /**
     * Reset to false for each new player; while true it makes isSeekable() false and skips the
     * initial seek to the job's offset.
     */
    private boolean detectedNotSeekable = false;

    /**
     * Job waiting for binding or a surface, or being prepared in the service's next player; the
     * BUFFERING handler moves it to currentJob and nulls it.
     */
    private PlaybackJob nextJob= null;


    /**
     * Reset when a new player is prepared; live non-timeshift offsets are counted from this
     * moment.
     */
    private Calendar sessionStart = Calendar.getInstance();
    private WifiManager.WifiLock wifiLock;
    private PowerManager.WakeLock wakeLock;
    private AudioManager audioManager;
    /**
     * Every playback, progress and device-status event of this wrapper is sent through this
     * emitter to the registered listeners.
     */
    private PlaybackEventEmitter playbackEventEmitter = new PlaybackEventEmitter();

    public boolean inFullscreen = false;
    private String widevineProxyUrl;
    private boolean enforceL3;
    private Handler handler;
    private String videoTitle;

    // Listeners
    private boolean triggerPlayerFinishingWhenSurfaceDestroyed = true;
    /**
     * Returned by getActivityListener() so the hosting activity can forward configuration changes
     * such as rotation.
     */
    private PlayerActivityListener playerActivityListener = new PlayerActivityListener() {

        @Override
        public void onConfigurationChange( Configuration newConfig) {
            // Both branches measure the real display again and reapply the current fullscreen
            // state, so the layout follows the new screen size whichever mode is active.
            if(inFullscreen) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                videoView.toggleFullscreen(inFullscreen,displayMetrics);
            }else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                context.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                videoView.toggleFullscreen(inFullscreen,displayMetrics);
            }
        }
    };

    // videoview needed for UI manipulation

    public ExoPlayerWrapper(Activity context, BaseVideoView videoView, Picasso picasso,
                            final boolean isLiveMode, boolean enforceL3, String videoTitle) {

        // The constructor only stores its arguments and installs callbacks; no service is bound
        // until doBindService() is called.
        this.videoView = videoView;
        this.context = context;
        this.picasso = picasso;
        this.isLiveMode= isLiveMode;
        this.enforceL3 = enforceL3;
        this.videoTitle = videoTitle;

        // The surface callback is what lets a video job deferred by play() start once the surface
        // exists; without a surface nothing is installed.
        if(videoView != null && videoView.getVideoSurface() != null) {
            videoView.getVideoSurface().setExternalSurfaceCallback(createSurfaceListener());

            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Timber.i("VideoView onClick");
                    playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.VIDEO_CLICK,
                            currentJob, currentOffset));
                }
            });
        }

        // new Handler() uses the calling thread's Looper, so the constructor must run on a thread
        // that has one; the poll and all reposts run there.
        handler = new Handler();
        // Runs the first tick at once; while unbound it only reposts itself, which starts the
        // endless one-second loop.
        mStatusChecker.run();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

        // Applies the initial non-fullscreen layout with the real display size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        if (videoView != null) {
            videoView.toggleFullscreen(inFullscreen, displayMetrics);
        }
    }

    public void setWidevineProxyUrl(String widevineProxyUrl) {
        this.widevineProxyUrl = widevineProxyUrl;
    }

    /**
     * Must be called before play() can do more than store its job; the job is replayed once the
     * connection reports the service.
     */
    public void doBindService() {
        // Bind to AudioPlayerService
        Intent intent = new Intent(context, AudioPlayerService.class);
        // On Android 8.0 and later a background-started service must be started with
        // startForegroundService(), which also obliges the service to go to the foreground shortly
        // after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.context.startForegroundService(intent);
        } else {
            this.context.startService(intent);
        }

        // Starting as well as binding means the service keeps running after unbinding until it is
        // stopped; BIND_AUTO_CREATE creates it if needed.
        this.context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void doUnbindService() {

        // The flag is cleared by hand because Android does not call onServiceDisconnected() for a
        // deliberate unbind.
        if (mBound) {
            // Detach our existing connection.
            mBound = false;
            context.unbindService(mConnection);
        }

    }

    @Override
    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;

    }

    @Override
    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    @Override
    public void showQualityPicker() {
        // Reads the selector of the current player and expects it to be a DefaultTrackSelector;
        // the dialog opens only once track info has been mapped.
        DefaultTrackSelector trackSelector = (DefaultTrackSelector)(mService.getCurrentPlayer().getTrackSelector());
        if (trackSelector != null &&
                trackSelector.getCurrentMappedTrackInfo() != null) {

            // Index 0 selects the first renderer of the mapped track info for the dialog.
            Pair<AlertDialog, OrderTrackSelectionView>  dialogPair = OrderTrackSelectionView.getDialog(context,
                    context.getString(R.string.videoquality_dialog_title), trackSelector, 0);

            // No disable option and no adaptive selection, so the user must choose exactly one
            // fixed track.
            dialogPair.second.setShowDisableOption(false);
            dialogPair.second.setAllowAdaptiveSelections(false);
            dialogPair.first.show();
        }
    }

    // Polls the current player every second and publishes progress
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            // Polls only while bound and with a current job; otherwise it just reposts, so the
            // loop keeps running from construction until stop().
            if (mBound && currentJob != null) {
                try {
                    ExoPlayer currPlayer = mService.getCurrentPlayer();
                    if (currPlayer != null) {
                        if (isLiveMode && !currentJob.timeshift) {
                            // Offset is the time since the player was prepared; for example a
                            // session started 90 s ago gives 90000.
                            currentOffset = (int) (Calendar.getInstance().getTimeInMillis() - sessionStart.getTimeInMillis());
                            // After more than 3 minutes (180000 ms) paused, asks the listener to
                            // switch to timeshift; this repeats every tick while the condition
                            // holds.
                            if (!isPlaying() && lastPause != null &&
                                    ((new Date()).getTime() - lastPause.getTime() > 3* 60 * 1000) &&
                                    playPauseListener != null) {
                                playPauseListener.onTimeshiftRequest();
                            }
                        } else if (currentJob.timeshift) {
                            if (!currPlayer.getCurrentTimeline().isEmpty()) {
                                Timeline.Window window = currPlayer.getCurrentTimeline().getWindow(currPlayer.getCurrentWindowIndex(), new Timeline.Window());

                                // How far the default position lies before the window end; values
                                // above 1 ms gate both switches back to live below.
                                int naturalOffset = (int) (window.getDurationMs() - window.getDefaultPositionMs());
                                long now = (new Date()).getTime();
                                // Milliseconds from the window start to now; minus the window
                                // duration it gives how far the window end lags behind now.
                                long windowedDate = now - window.windowStartTimeMs;
                                // Example: duration 3600000, windowedDate 3610000 (end 10 s behind
                                // now), position 3000000 gives 3000000 - 10000 = 2990000.
                                currentOffset = (int) (currPlayer.getCurrentPosition() - (windowedDate - window.getDurationMs()));
                                Log.d("ExoPlayerWrapper", "Current offset is " + currentOffset + "; natural offset is " + naturalOffset);
                                // Above 3 hours (10800000 ms) the listener is asked to go live and
                                // this tick ends without emitting progress.
                                if (currentOffset > 3 * 60 * 60 * 1000 && naturalOffset > 1) {
                                    // seek to live + stop job
                                    if (playPauseListener != null) {
                                        playPauseListener.onLiveRequest();
                                    }
                                    Log.d("ExoPlayerWrapper", "Interrupting timeshift session. Current offset exceeded: " + currentOffset);
                                    // This return skips the repost at the end of the try block, so
                                    // the next tick is posted here first.
                                    handler.postDelayed(mStatusChecker, 1000);
                                    return;
                                } else if (currentOffset < -3000 && naturalOffset > 1) { // switch to live - offset too low
                                    if (playPauseListener != null) {
                                        playPauseListener.onLiveRequest();
                                    }
                                }
                            }
                        } else {
                            // For plain video the offset is simply the player position.
                            currentOffset = (int)(currPlayer.getCurrentPosition());
                        }

                        // The player's duration is narrowed to int before it is stored.
                        updateDuration((int) (currPlayer.getDuration()));

                        playbackEventEmitter.triggerProgressEvent(currentJob, currentOffset, currentDuration);
                        Timber.d("Updating currentPosition %s, %s", currentOffset, currentDuration);
                    }
                } catch (Throwable e) {
                    // The next tick is scheduled before the throwable is rethrown, so the schedule
                    // does not depend on whether this tick completed.
                    handler.postDelayed(mStatusChecker, 1000);
                    throw e;
                }
                handler.postDelayed(mStatusChecker, 1000);
            } else {
                handler.postDelayed(mStatusChecker, 1000);
            }
        }
    };

    @Override
    public void onPipRequest() {
        try {
            // Uses the long side over the short side, so the ratio is never below 1; a 1080x1920
            // view gives 1920/1080.
            Rational aspectRatio = new Rational(Math.max(videoView.getWidth(), videoView.getHeight()), Math.min(videoView.getHeight(), videoView.getWidth()));
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
            PictureInPictureParams params = builder
                    .setAspectRatio(aspectRatio)
                    .build();
            context.enterPictureInPictureMode(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public PlayerActivityListener getActivityListener() {
        return playerActivityListener;
    }

    @Override
    public boolean toggleFullscreen() {
        // The listener and the event fire before the relayout, and both already see the new state.
        inFullscreen = !inFullscreen;
        Timber.d("toggleFullscreen(): %s", inFullscreen);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if(fullscreenListener != null) {
            fullscreenListener.onFullscreenToggle(inFullscreen);
        }
        playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(inFullscreen ? PlaybackEventType.FULLSCREEN_ON : PlaybackEventType.FULLSCREEN_OFF,
                currentJob, currentOffset));

        context.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        videoView.toggleFullscreen(inFullscreen,displayMetrics);
        return inFullscreen;
    }

    /**
     * Returns true if player is in fullscreen
     *
     * @return
     */
    @Override
    public boolean isInFullscreen(){
        return inFullscreen;
    }

    /**
     * Returns current offset
     *
     * @return
     */
    @Override
    public int getCurrentOffset() {
        // Refreshed only by the one-second poll, so this may lag the player by up to a second.
        return currentOffset;
    }

    /**
     * Returns duration or -1 if no video is prepared for playing
     *
     * @return
     */
    @Override
    public int getDuration() {
        // The polled value; -1 after a reset until the poll reads the new player's duration.
        return currentDuration;
    }

    /**
     * If player is loaded and playing returns true
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        // True only in STATE_READY with playWhenReady set; buffering, idle and paused all count as
        // not playing.
        if (!mBound) {
            return false;
        }
        return mService.getCurrentPlayer() != null && mService.getCurrentPlayer().getPlaybackState() == Player.STATE_READY &&
                mService.getCurrentPlayer().getPlayWhenReady();
    }

    /**
     * If player is loaded, playing and video is seekable returns true
     *
     * @return
     */
    @Override
    public boolean isSeekable() {
        if (!mBound) {
            return false;
        }
        // Needs active playback and a known, non-zero duration, so a buffering or paused player
        // reports not seekable.
        return (isPlaying() && !detectedNotSeekable && currentDuration != 0 && currentDuration != -1);
    }

    /**
     * Returns true if player is in timeshift mode
     *
     * @return
     */
    @Override
    public boolean isTimeshiftMode() {
        if(currentJob == null)
            return false;

        return currentJob.timeshift;
    }

    /**
     * Returns true if player is in live mode
     *
     * @return
     */
    @Override
    public boolean isLive() {
        if(currentJob == null)
            return false;

        return currentJob.live;
    }

    /**
     * Returns true if player is in audio only mode
     *
     * @return
     */
    @Override
    public boolean isOnlyAudio() {
        // Like isTimeshiftMode() and isLive(), answers false when no job is current.
        return currentJob != null && currentJob.audioonly;
    }

    //--------------------------------------------------------------------------------------------
    // Player actions
    //--------------------------------------------------------------------------------------------

    /**
     * Start video preparation from scratch.
     *
     * @param job
     */
    @Override
    public void play(PlaybackJob job) {
        // Only the most recent job survives while unbound; onServiceConnected() replays it.
        if (!mBound) {
            nextJob = job;
            return;
        }

        // The progress poller is rescheduled if stop() removed it.
        if (statusCheckerStopped) {
            // Re-posting only when stop() removed the loop keeps a single poll chain instead of
            // adding a second one.
            statusCheckerStopped = false;
            handler.postDelayed(mStatusChecker, 1000);
        }

        // Release first so a repeated play() does not stack locks; releasing also abandons audio
        // focus and clears keep-screen-on before they are taken again.
        releaseLocks();
        aquireLocks(job.audioonly);

        if(videoView != null) {
            videoView.getControllerOverlay().showLoader();
        }
        Timber.i("Called play for %s, nextJob? %s, currentPlayer %s, nextPlayer %s", job, nextJob, mService.getCurrentPlayer(), mService.getNextPlayer());

        // Passing true keeps the locks just acquired, since a new player follows.
        if (mService.getCurrentPlayer() != null) {	// player is currently playing some video
            Timber.d("Quiting currentPlayer");
            finishCurrentPlayer(true);
        }

        // A player still being prepared is thrown away; its job is dropped and replaced by the new
        // one below.
        if (mService.getNextPlayer() != null) {	// player is already preparing another video
            Timber.w("play(): Quitting nextPlayer! (something is preparing)");
            mService.destroyNextPlayer();
            nextJob = null;
        }

        // Prepare new job
        this.nextJob = job;

        // Audio jobs prepare at once; video jobs wait for surfaceCreated() when the surface isn't
        // ready, and the callback prepares them from nextJob.
        if (nextJob.audioonly || isVideoSurfaceReady()) {
            prepareNewPlayer(0);
        }
    }

    @Override
    public void seekTo(int offset) {
        if (!mBound) {
            return;
        }
        Timber.d("seekTo %s requested", offset);
        if (mService.getCurrentPlayer() != null) {


            // Targets beyond the player's duration are ignored without any event.
            if (mService.getCurrentPlayer().getDuration() < offset) {
                return;
            }


            // In timeshift, targets under 3000 ms become 6000 ms; seekTo(1000) seeks to 6000.
            if (isTimeshiftMode() && offset < 3000) {
                offset = 6000;
            }

            if(videoView != null) {
                videoView.getControllerOverlay().showLoader();
            }

            mService.getCurrentPlayer().seekTo(offset);
            // Recorded so the STATE_READY after the discontinuity can report which seek finished.
            currentSeekToOffset = offset;
            // The event carries the position before the seek as offset and the target separately.
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackSeekEvent(PlaybackEventType.SEEK_STARTED, currentJob, currentOffset, currentSeekToOffset));
        }
    }

    @Override
    public void start() {
        if (!mBound) {
            return;
        }
        Timber.d("start requested");
        // STARTED is emitted only on a real transition; a buffering player counts as not playing
        // and so is started again.
        if (mService.getCurrentPlayer() != null && !isPlaying()) {
            mService.getCurrentPlayer().setPlayWhenReady(true);
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.STARTED, currentJob, currentOffset));
        }
    }

    @Override
    public void pause() {
        if (!mBound) {
            return;
        }
        Timber.d("dbg quality: pause requested, will pause? %s", (mService.getCurrentPlayer() != null && isPlaying()) );
        if (mService.getCurrentPlayer() != null) {
            // PAUSED is emitted whenever a player exists, even if it was already paused, and
            // lastPause is restamped each time.
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.PAUSED, currentJob, currentOffset));
            mService.getCurrentPlayer().setPlayWhenReady(false);
            lastPause = new Date();
        }
    }

    @Override
    public void stop() {
        if (!mBound) {
            return;
        }
        // After stop the progress poller is no longer scheduled until play() reposts it.
        handler.removeCallbacks(mStatusChecker);
        statusCheckerStopped = true;
        Timber.d("stop requested");
        if (mService.getCurrentPlayer() != null) {
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.STOPPED, currentJob, currentOffset));
            // Passing false also releases the wifi, wake and screen locks and audio focus.
            finishCurrentPlayer(false);
        }
    }

    @Override
    public void interrupt() {
        if (!mBound) {
            return;
        }
        Timber.d("interrupt requested");
        if (mService.getCurrentPlayer() != null) {
            // Unlike stop(), the progress poll stays scheduled, and the event type is INTERUPTED.
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.INTERUPTED, currentJob, getCurrentOffset()));
            finishCurrentPlayer(false);
        }
    }
    @Override
    public void showLoader() {
        if (videoView != null) {
            Timber.d("showing loader");
            videoView.getControllerOverlay().showLoader();
        }
    }

    @Override
    public void hideLoader() {
        if (videoView != null) {
            Timber.d("hiding loader");
            videoView.getControllerOverlay().hideLoader();
        }
    }

    @Override
    public void skip() {
        // Only reports completion to listeners; the player itself is left running.
        playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.COMPLETED, currentJob, currentOffset));
    }

    @Override
    public void showThumbnail(String thumbnailUrl) {
        if(videoView != null) {
            Timber.d("Showing thumbnail %s", thumbnailUrl);
            if (thumbnailUrl != null && !"".equals(thumbnailUrl)) {
                // The old bitmap is cleared first so a stale image isn't shown while the new one
                // loads; with a null or empty URL the overlay shows whatever image is already set.
                videoView.getControllerOverlay().getThumbnailImageView().setImageBitmap(null);
                picasso.load(thumbnailUrl).into(videoView.getControllerOverlay().getThumbnailImageView());
            }
            videoView.getControllerOverlay().showThumbnail();
        }
    }

    @Override
    public void hideThumbnail() {
        if (videoView != null) {
            videoView.getControllerOverlay().hideThumbnail();
        }
    }

    @Override
    public void showOverlayMessage(CharSequence overlayMessage) {
        if (videoView != null) {
            Timber.d("showing overlay %s", overlayMessage);
            videoView.getControllerOverlay().showOverlayMessage(overlayMessage);
        }
    }

    @Override
    public void hideOverlayMessage() {
        if (videoView != null) {
            Timber.d("hiding overlay");
            videoView.getControllerOverlay().hideOverlayMessage();
        }
    }

    //--------------------------------------------------------------------------------------------
    // Listeners
    //--------------------------------------------------------------------------------------------
    @Override
    public void addPlaybackEventListner(PlaybackEventListener listener) {
        playbackEventEmitter.addPlaybackEventListner(listener);
    }

    @Override
    public void removePlaybackEventListener(PlaybackEventListener listener) {
        playbackEventEmitter.removePlaybackEventListener(listener);
    }

    @Override
    public ControllerOverlay getControllerOverlay() {
        if (videoView != null) {
            return videoView.getControllerOverlay();
        } else {
            return null;
        }
    }

    @Override
    public void notifyStartedCast(CastDeviceInfo deviceInfo) {
        // GONE_CAST is reported only when a local player exists; interrupt() then finishes that
        // player.
        if (mService.getCurrentPlayer() != null) {
            playbackEventEmitter.triggerDeviceStatus(DeviceStatusType.GONE_CAST, currentJob, deviceInfo);
        }

        interrupt();
    }

    @Override
    public void notifyDisconnectedCast() {
        // FINISHED_CAST carries the current job, which may be null, and no device info.
        playbackEventEmitter.triggerDeviceStatus(DeviceStatusType.FINISHED_CAST, currentJob, null);
    }

    private SurfaceHolder.Callback createSurfaceListener()
    {
        return new SurfaceHolder.Callback()
        {
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                // Ignored while unbound, since there is no service player to detach.
                if (!mBound) {
                    return;
                }

                Timber.d("surfaceDestroyed(): on player wrapper %s, audionly? %s",
                        mService.getCurrentPlayer() == null ? "null" : isPlaying(),
                        currentJob != null ? currentJob.audioonly : "null");
                // only react if player wrapper is ready and not audio only playback
                if (mService.getCurrentPlayer() != null && isPlaying() && !currentJob.audioonly) {

                    Timber.d("surfaceDestroyed(): remove surface from playe");
                    // remove surface from player
                    mService.getCurrentPlayer().setVideoSurfaceHolder(null);

                    // With the flag at its initial true, losing the surface during video playback
                    // ends the session with an INTERUPTED event.
                    if( triggerPlayerFinishingWhenSurfaceDestroyed ) {
                        Timber.i("Stoping player (surface destroyed)");

                        playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.INTERUPTED,
                                currentJob, currentOffset));
                        finishCurrentPlayer(false);
                    }
                }
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            public void surfaceCreated(SurfaceHolder holder)
            {
                // Starts the video job that play() deferred because the surface wasn't ready; this
                // also runs whenever the surface is recreated while a job is still pending.
                if (nextJob != null && !nextJob.audioonly) {
                    prepareNewPlayer(0);
                }
            }
        };
    }

    //--------------------------------------------------------------------------------------------
    // Playback phases
    //--------------------------------------------------------------------------------------------

    private void resetPlayerState() {
        // Called before each preparation so the new player starts from offset 0, duration -1 and
        // assumed seekable.
        currentOffset = 0;
        updateDuration(-1);
        detectedNotSeekable = false;
    }

    public void finishCurrentPlayer(boolean switchingPlayer) {
        Timber.d("finishCurrentPlayer requested");

        // currentJob is cleared first so the poll stops publishing for the finished job even if
        // releasing fails.
        currentJob = null;
        finishAndResetPlayer(mService.getCurrentPlayer());
        // The service gets the same flag, so it can tell a switch to another player from a full
        // stop.
        mService.finishCurrentPlayer(switchingPlayer);
        // On a switch the locks stay held because the next player needs them; otherwise they are
        // released.
        if (!switchingPlayer) {
            releaseLocks();
        }


    }

    private void finishAndResetPlayer(ExoPlayer player) {
        if (player != null) {
            try {
                Timber.i("finishCurrentPlayer releasing instance %s", player);
                // stop() runs only from READY, while stop() with clearMediaItems() always resets the
                // player. release() comes next, and the listener is removed last.
                if (player.getPlaybackState() == Player.STATE_READY) {
                    Timber.i("finishAndResetPlayer(): calling player stop");
                    player.stop();
                }
                Timber.i("finishAndResetPlayer(): calling player reset");
                // This call always runs, whatever the state; clearMediaItems() then empties the
                // playlist before release.
                player.stop();
                player.clearMediaItems();

                Timber.i("finishAndResetPlayer(): calling player release");


                player.release();
                Timber.i("finishAndResetPlayer(): player release finished");
                // Only the listener stored in the field is removed, which is the one attached to
                // the most recently prepared player.
                if (playerEventListener != null) {
                    player.removeListener(playerEventListener);
                }
            } catch (IllegalStateException e) {
                Timber.e(e, "IllegalState when finishCurrentPlayer");
            }
        }
    }

    private void aquireLocks(boolean audioOnly) {
        Timber.i("aquiring wifi and wake lock");
        WifiManager wifiManager = (WifiManager)this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WIFI_MODE_FULL keeps the radio active while the screen is off so streaming can continue.
        wifiLock = wifiManager
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "player_wifi_lock");
        wifiLock.acquire();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CT:player_wakelock_tag");
        // The wake lock times out by itself after one hour (3600000 ms) even if releaseLocks()
        // never runs.
        wakeLock.acquire(60 * 60 * 1000L);
        Timber.d("lock state: wifi %s, power %s", wifiLock.isHeld(), wakeLock.isHeld());

        // Keep-screen-on is set only for video, and it is posted to the UI thread because window
        // flags are changed there.
        if (!audioOnly && context != null && context.getWindow() != null) {
            Timber.d("Adding FLAG_KEEP_SCREEN_ON");
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            });
        }


        // audiofocus
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        {
            Timber.e("aquireLocks(): audiofocus failed");
        } else {
            Timber.i("aquireLocks(): audiofocus gained");
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A transient loss pauses, a regained focus restarts only when a job is current, and a
        // permanent loss stops playback; other changes such as ducking are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Timber.w("onAudioFocusChange(): transient focus lost focus lost");
            pause();
        }
        else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Timber.d("onAudioFocusChange(): audiofocus gain");
            if (currentJob != null) {
                start();
            }
        }
        else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Timber.d("onAudioFocusChange(): audiofocus loss");
            // stop() also removes the poll, so progress stays off until play() is called again.
            stop();
            audioManager.abandonAudioFocus(this);
            // In picture-in-picture there is nothing left to show after losing focus, so the
            // activity is closed.
            if (context.isInPictureInPictureMode()) {
                context.finish();
            }
        }

    }

    private void releaseLocks() {
        Timber.i("releasing wifi and wake lock");
        // Each lock is nulled after release, so calling this twice is harmless.
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }

        if (context != null && context.getWindow() != null) {
            Timber.d("Removing FLAG_KEEP_SCREEN_ON");

            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Abandoned even when play() is about to request it again right away.
        audioManager.abandonAudioFocus(this);
    }

    private void prepareNewPlayer(int retry) {
        Timber.d("Preparing new player for nextJob %s, is surface ready? %s", nextJob, isVideoSurfaceReady());
        // Without a connected service there is no player factory, so preparation is skipped.
        if (mService == null) {
            return;
        }
        resetPlayerState();

        MediaSource mediaSource;
        ExoPlayer newPlayer;

        try {


            // The service builds the media source and the next player; reading getNextPlayer()
            // right after yields that new player.
            mediaSource = mService.prepareNewPlayer(nextJob, widevineProxyUrl, enforceL3);
            newPlayer = mService.getNextPlayer();

            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.LOADED, nextJob, currentOffset));
        } catch (Exception e) {
            Timber.e("Failed to set player datasource %s, IO: %s", nextJob.url, e);
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackError(nextJob, currentOffset));
            return;
        }
      if (videoView != null) {
          videoView.updateAspect(nextJob.aspect);
      }

        Timber.d("prepareNewPlayer(): actitivty %s videoview %s", context, videoView);
        if (!nextJob.audioonly) {
            // Video jobs render into the view's surface; audio-only jobs get no surface at all.
            newPlayer.setVideoSurfaceView(videoView.getVideoSurface());
        }
        // Each new player gets a fresh listener, which also replaces the one kept in
        // playerEventListener.
        newPlayer.addListener(createPlayerEventListener());
        try {
            // Reset before prepare() so the first STATE_READY of this player runs the one-time
            // start logic.
            prepared = false;
            newPlayer.setMediaSource(mediaSource, false);
            newPlayer.prepare();


            // Live offsets are counted from this moment, so preparation time itself is not
            // counted.
            sessionStart = Calendar.getInstance();
            if (retry > 0) {
                Timber.w("prepareNewPlayer(): surface problem fixed!, retry: %s", retry);
            }
        } catch (IllegalStateException e) {
            // A prepare failure is reported as PlaybackError for the pending job.
            Timber.e(e, "Illegal state for prepare (surface problem), retry? %s; job: %s", retry, nextJob.url);
            playbackEventEmitter.triggerPlaybackEvent(new PlaybackError(nextJob, currentOffset));
        }
    }

    private Player.Listener createPlayerEventListener() {
        return playerEventListener = new Player.Listener() {

            @Override
            public void onIsLoadingChanged(boolean b) {
                Timber.d("Loading %s", b);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Timber.d("Playing %s", isPlaying);
            }




            @Override
            public void onRepeatModeChanged(int i) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                if (playbackState == Player.STATE_BUFFERING) {
                    // The first buffering of a freshly prepared next player promotes it: the old
                    // current player is finished as a switch, the service swaps players, and
                    // nextJob becomes currentJob.
                    if (mService.getNextPlayer() != null) {
                        // make next player current
                        if ( mService.getCurrentPlayer() != null ) {
                            finishCurrentPlayer(true);
                        }
                        mService.setNextPlayerToCurrent();
                        currentJob = nextJob;
                        nextJob = null;
                    }
                    // The loader shows on every buffering, not only on promotion.
                    if (getControllerOverlay() != null) {
                        getControllerOverlay().showLoader();
                    }
                }


                if (playbackState == Player.STATE_READY) {

                    if (!prepared) {	// first play after preparing
                        prepared = true;
                        // With a non-zero start offset, STARTED is emitted, the player seeks there
                        // only if the offset lies before the end, and playWhenReady follows
                        // autostart.
                        if (currentJob.offset != 0 && !detectedNotSeekable) {
                            playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.STARTED, currentJob, currentOffset));
                            if (mService.getCurrentPlayer().getDuration() > currentJob.offset) {
                                currentSeekToOffset = currentJob.offset;
                                mService.getCurrentPlayer().seekTo(currentSeekToOffset);
                            }
                            mService.getCurrentPlayer().setPlayWhenReady(autostart);
                        } else {
                            if (currentJob.offset > 0) {
                                Timber.w("We should be starting playback from offset %s but video detected not seekable", currentJob.offset);
                            }

                            // With no offset, start() emits STARTED only if the player isn't
                            // already playing.
                            start();
                        }


                        hideThumbnail();
                        hideLoader();
                    } else if (seeking) {
                        seeking = false;
                        Timber.d("Seek complete: mp.position, %s, currentseekOffset %s, requried offset %s",
                                mService.getCurrentPlayer().getCurrentPosition(),
                                currentSeekToOffset, currentJob.offset);
                        if (mService.getCurrentPlayer() != null && videoView != null && currentJob != null) {
                            // test for seekTo offset
                            if (currentSeekToOffset != 0 && currentSeekToOffset == currentJob.offset) {
                                hideThumbnail();
                                playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.RESUMED, currentJob, currentOffset));
                            } else {
                                playbackEventEmitter.triggerPlaybackEvent(new PlaybackSeekEvent(PlaybackEventType.SEEK_FINISHED, currentJob, currentOffset, currentSeekToOffset));
                            }

                            // The thumbnail and loader are hidden 250 ms later instead of at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideThumbnail();
                                    hideLoader();
                                }
                            }, 250);
                            // -1 marks that no seek is pending any more.
                            currentSeekToOffset = -1;
                        }
                    } else {
                        hideThumbnail();
                        hideLoader();
                    }
                }

                if (playbackState == Player.STATE_ENDED) {
                    Timber.d("MediPlayer onCompletion");
                    if (currentJob != null) {
                        // The job is kept because finishCurrentPlayer() clears currentJob before
                        // the COMPLETED event is built.
                        PlaybackJob finishedJob = currentJob;
                        finishCurrentPlayer(false);
                        // The offset reported is the last polled value, which may lag the real end
                        // by up to a second.
                        playbackEventEmitter.triggerPlaybackEvent(new PlaybackEvent(PlaybackEventType.COMPLETED, finishedJob, currentOffset));
                    }
                }


            }

            @Override
            public void onPlayerError(PlaybackException e) {
                Timber.e("Mediaplayer error %s",e.getMessage());

                // what can you do? drop next player
                finishAndResetPlayer(mService.getCurrentPlayer());
                mService.destroyNextPlayer();
                Bundle b = new Bundle();
                try {
                    int i=1;

                    // The stack frames go in as LEVEL1, LEVEL2 and so on, followed by the message
                    // and up to three nested cause messages.
                    for (StackTraceElement element : e.getStackTrace()) {
                        b.putString(String.format("LEVEL%s",i++), element.toString());
                    }
                    b.putString("MESSAGE", e.getMessage());
                    if (e.getCause() != null) {
                        b.putString("CAUSE", e.getCause().getMessage());
                        if (e.getCause().getCause() != null) {
                            b.putString("CAUSE2", e.getCause().getCause().getMessage());
                            if (e.getCause().getCause().getCause() != null) {
                                b.putString("CAUSE3", e.getCause().getCause().getCause().getMessage());
                            }
                        }
                    }
                    b.putString("ERROR", e.toString());

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // An error with no current job belongs to the job being prepared; with a current
                // job it is reported only when playback has stopped or there is no network, and
                // otherwise it is only logged.
                if (currentJob == null && nextJob != null) {
                    playbackEventEmitter.triggerPlaybackEvent(new MediaPlayerError(nextJob, currentOffset, e.errorCode, 0, b));
                    finishCurrentPlayer(false);
                } else if (currentJob != null && (!isPlaying() || (! hasInternet()))) {
                    playbackEventEmitter.triggerPlaybackEvent(new MediaPlayerError(currentJob, currentOffset, e.errorCode, 0, b));
                    finishCurrentPlayer(false);
                } else {
                    Timber.e("Mediaplayer error wout job?");
                }
            }

            private boolean hasInternet() {
                ConnectivityManager cm =
                        (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // True only when an active network exists and reports itself connected.
                return activeNetwork != null &&
                        activeNetwork.isConnected();
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // Every discontinuity reason sets the flag, not only user seeks, so the next READY
                // is always handled as a seek end.
                seeking = true;
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

        };
    }

    // developer function
    private void reportFakeError() {

        // Emits a MediaPlayerError with fixed codes and no bundle, then finishes the player as a
        // real error would.
        playbackEventEmitter.triggerPlaybackEvent(new MediaPlayerError(currentJob, currentOffset, 666, 666,null));
        finishCurrentPlayer(false);
    }

    private boolean isVideoSurfaceReady() {
        // True only when the view, its surface and the surface's own readiness all check out;
        // play() uses it to decide whether a video job can start now.
        return videoView != null && videoView.getVideoSurface() != null && videoView.getVideoSurface().isReady();
    }

    public void showOverlay() {
        if( videoView != null ) {
            videoView.getControllerOverlay().setVisibility(View.VISIBLE);
        }
    }

    public void hideOverlay() {
        if (videoView != null ) {
            // INVISIBLE hides the overlay but keeps its layout space.
            videoView.getControllerOverlay().setVisibility(View.INVISIBLE);
        }
    }

    private void updateDuration(int duration) {
        // Stores and logs only real changes, so the poll doesn't log the same duration every
        // second.
        if( duration != currentDuration ) {
            Timber.i("New duration value %s (old: %s)", duration, currentDuration);

            this.currentDuration = duration;
        }
    }

    public void updateVideoTitle(String title) {
        // Sets the title shown in the controller of the overlay.
        videoView.getControllerOverlay().getController().setTitle(title);
    }
}
