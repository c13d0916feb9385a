/*
 * Plays a playlist one item at a time. It prepares each item, passes the resulting job to the
 * player, and moves the PlaybackState and PlaybackIndex forward as player events arrive. Player
 * events come in through the listener registered on the emitter interface. Each one updates the
 * state and is then forwarded to the current item's own listener, to the trackers that track that
 * item, and to an internal emitter that overlay setups listen on. UI actions arrive through the
 * controller and ad listeners this class creates, and Activity lifecycle calls arrive through its
 * ActivityListener. Item preparation is asynchronous, and its callbacks do nothing once destroy()
 * has run.
 */
package cz.calvotia.videoplayer.playback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cz.calvotia.ct.playerlib2.R;
import cz.calvotia.videoplayer.cast.CastDeviceInfo;
import cz.calvotia.videoplayer.cast.DeviceStatusType;
import cz.calvotia.videoplayer.playback.item.AbstractStreamPlaybackItem;
import cz.calvotia.videoplayer.playback.item.PlaybackItemInterface;
import cz.calvotia.videoplayer.playback.state.PlaybackDebugInfo;
import cz.calvotia.videoplayer.playback.state.PlaybackIndex;
import cz.calvotia.videoplayer.playback.state.PlaybackMetadata;
import cz.calvotia.videoplayer.playback.state.PlaybackState;
import cz.calvotia.videoplayer.player.PlaybackJob;
import cz.calvotia.videoplayer.player.PlayerInterface;
import cz.calvotia.videoplayer.player.event.PlaybackError;
import cz.calvotia.videoplayer.player.event.PlaybackEvent;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitter;
import cz.calvotia.videoplayer.player.event.PlaybackEventEmitterInterface;
import cz.calvotia.videoplayer.player.event.PlaybackEventListener;
import cz.calvotia.videoplayer.player.event.PlaybackEventType;
import cz.calvotia.videoplayer.tracker.IGATracker;
import cz.calvotia.videoplayer.tracker.Tracker;
import cz.calvotia.videoplayer.ui.VideoHolderParent;
import cz.calvotia.videoplayer.ui.overlay.AdControllerListener;
import cz.calvotia.videoplayer.ui.overlay.ControllerListener;
import cz.calvotia.videoplayer.ui.overlay.OverlaySetup;
import cz.calvotia.videoplayer.util.PositionCachable;

import err.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PlaybackController {
    /**
     * Bundle keys written by extractPlayerState and read back by applyPlayerState; both values are
     * stored as Serializable.
     */
    public static final String CURRENTITEMINDEX = "cz.calvotia.playercontroller.currentitemindex";
    public static final String PLAYBACKSTATE = "cz.calvotia.playercontroller.playbackstate";
    /**
     * Used only when resumeCurrentItem finds no item at the current index.
     */
    private final ErrorReporter errorReporter;
    /**
     * Receives the watch offset and total length per item id, and clears or marks them when an
     * item completes.
     */
    private final PositionCachable positionProvider;

    /**
     * The controller only checks that a SettingsListener is set before showing the player's
     * quality picker; it does not call onSettingsPressed itself.
     */
    public interface SettingsListener {
        void onSettingsPressed(PlaybackController controller, PlayerInterface playerInterface);
    }
    /**
     * Called instead of playing when the user starts or clicks the video after the whole playlist
     * has finished.
     */
    public interface RestartRequestListener {
        void onRestartRequested();
    }
    /**
     * The instance returned by getActivityListener forwards these calls to onActivityResume and
     * onActivityPause.
     */
    public interface ActivityListener {
        void onResume();
        void onPause(boolean finishing);
    }
    /**
     * canSkip carries the current item's shouldSkipWhenInvalid; onPrepareError is used only for
     * prepare failures that are not skipped automatically.
     */
    public interface ErrorListner {
        void onPlaybackError(PlaybackError error, boolean canSkip);
        void onPrepareError(PlaybackItemInterface playbackItemInterface, PlaybackItemError error);
    }

    // debug
    private boolean dbgShouldFailPlayback = false;

    /**
     * Loops over this list skip null entries and any tracker whose tracksPlaybackItem rejects the
     * current item.
     */
    private List<Tracker> trackers = new ArrayList<Tracker>();
    /**
     * Can be swapped by replacePlaylistWithEquivalent, which keeps the current index, so both
     * playlists must line up by index.
     */
    private PlaybackPlaylist playlist;
    /**
     * Source of player events; the listener added in the constructor is removed again in
     * destroy().
     */
    private final PlaybackEventEmitterInterface eventEmitterInterface;
    /**
     * Outgoing emitter that re-broadcasts progress, playback and device events to overlay setups
     * after the controller has updated its state.
     */
    private PlaybackEventEmitter playbackEventEmitter = new PlaybackEventEmitter();

    // state
    private PlaybackState currentPlaybackState = PlaybackState.noPlayback();
    /**
     * Replaced by playNext or by a skipped item, reset when all items finish, and restored by
     * applyPlayerState; onGoNext, onGoPrev and event handling mutate it in place.
     */
    private PlaybackIndex currentItemIndex = new PlaybackIndex();
    /**
     * Set only by destroy(); prepare callbacks that complete afterwards return without touching
     * the player.
     */
    private boolean destroyed = false;
    /**
     * Set by handleAllItemsFinished; while it is true, start and video-click requests go to the
     * restart listener instead of the player.
     */
    private boolean allFinished = false;
    /**
     * createJobInstance receives the negation of this flag, so timeshift builds jobs with false
     * and live builds them with true; applyPlayerState restores it from the saved state.
     */
    private boolean runningTimeshift;

    private PlayerInterface playerInterface;
    /**
     * Holds the playlist title plus duration and offset from the latest progress event; it is
     * passed to trackers with each playback event.
     */
    private PlaybackMetadata playbackMetadata;
    /**
     * Holds the same state and index objects as the controller, so every place that replaces
     * either reference pushes the new one here too.
     */
    private PlaybackDebugInfo debugInfo;
    /**
     * When true, positions are not persisted, the live replay message is used, and the fullscreen
     * and close tracking events are sent.
     */
    private boolean treatAsLiveStream;
    private RestartRequestListener restartRequestListener;

    /**
     * Used to close or finish the screen, read string resources and launch the share chooser;
     * hosts implementing VideoHolderParent are asked to close the video instead of finishing.
     */
    public Activity activity;
    /**
     * Decides in onActivityResume whether an idle controller starts playing by itself or shows a
     * start prompt.
     */
    private boolean autostart;
    private PlaybackEventListener playbackEventListener;
    private ActivityListener activityListener = new ActivityListener() {
        @Override
        public void onResume() {
            PlaybackController.this.onActivityResume();
        }

        @Override
        public void onPause(boolean finishing) {
            PlaybackController.this.onActivityPause(finishing);
        }
    };
    /**
     * Null by default; a prepare error on an item that is not skipped is then only dropped.
     */
    private ErrorListner errorListner = null;
    /**
     * Belongs to the item currently playing; it is created when the item plays and destroyed
     * before the next prepare and in destroy().
     */
    private OverlaySetup overlaySetup;
    private SettingsListener settingsListener;
    /**
     * When null, share requests do nothing.
     */
    private String shareUrl;


    /**
     * playlist must be non-null, because its size and title are read here; player events are
     * received from this point until destroy().
     */
    public PlaybackController(
            PlaybackPlaylist playlist,
            PlayerInterface playerInterface,
            PlaybackEventEmitterInterface eventEmitterInterface,
            Activity activity,
            ErrorReporter errorReporter,
            PositionCachable positionProvider,
            boolean autostart,
            boolean treatAsLiveStream,
            String shareUrl) {
        this.playlist = playlist;
        this.playerInterface = playerInterface;
        this.activity = activity;
        this.positionProvider = positionProvider;
        this.autostart = autostart;
        this.treatAsLiveStream = treatAsLiveStream;
        this.eventEmitterInterface = eventEmitterInterface;
        this.shareUrl = shareUrl;
        playbackEventListener = createPlaybackEventListener();
        eventEmitterInterface.addPlaybackEventListner(playbackEventListener);
        this.errorReporter = errorReporter;

        // The debug info keeps references to the live state and index objects, so their in-place
        // changes show up there without further calls.
        debugInfo = new PlaybackDebugInfo();
        debugInfo.setCurrentPlaybackState(currentPlaybackState);
        debugInfo.setCurrentItem(currentItemIndex);
        debugInfo.setItemCount(playlist.size());

        playbackMetadata = new PlaybackMetadata();
        playbackMetadata.setTitle(playlist.getTitle());
        // Duration and offset stay zero until the first progress event arrives.
        playbackMetadata.setDurationMs(0);
        playbackMetadata.setCurrentOffset(0);
    }

    public PlaybackState getCurrentPlaybackState() {
        return currentPlaybackState;
    }

    /**
     * Returns the first tracker that is an IGATracker, or null when there is none; callers check
     * the result before using it.
     */
    private IGATracker getGoogleTracker() {
        for (Tracker tracker : trackers) {
            if (tracker instanceof IGATracker) {
                return (IGATracker)tracker;
            }
        }

        return null;
    }

    /**
     * After asking the player to skip, an ad skip in PLAYING state also advances the playlist,
     * exactly like pressing next.
     */
    public AdControllerListener createAdControllListener() {
        return new AdControllerListener() {
            @Override
            public void onSkipClick() {
                playerInterface.skip();
                Timber.i("Ad skip clicked");
                if (currentPlaybackState.is(PlaybackState.State.PLAYING)) {
                    onGoNext();
                }
            }
        };
    }

    /**
     * The offset is read before stop() so the interrupted state records where playback was; the
     * completed index is then the starting point for getNextIndexToPlay.
     */
    public void onGoNext() {
        currentItemIndex.currentCompleted();
        currentPlaybackState.interrupt(playerInterface.getCurrentOffset(), runningTimeshift);
        playerInterface.showLoader();
        playerInterface.stop();
        prepareNextItem();
    }

    /**
     * Mirrors onGoNext but looks up the previous index, starting from the index just marked
     * completed.
     */
    public void onGoPrev() {
        currentItemIndex.currentCompleted();
        currentPlaybackState.interrupt(playerInterface.getCurrentOffset(), runningTimeshift);
        playerInterface.showLoader();
        playerInterface.stop();
        preparePrevItem();
    }

    /**
     * Each returned listener shares this controller's state; several instances act on the same
     * player and playlist.
     */
    public ControllerListener createControllerListener() {
        return new ControllerListener() {
            @Override
            public void onPause() {
                PlaybackItemInterface curi  = null;
                if (playlist != null) {
                    curi = playlist.getItem(currentItemIndex);
                }
                playerInterface.pause();
            }

            // Back and audio switching stop the player, while close and stop only interrupt it.
            @Override
            public void onBack() {
                playerInterface.stop();
                if (activity instanceof VideoHolderParent) {
                    ((VideoHolderParent) activity).closeVideo();
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onStop() {
                // Sends the close tracking event only for live streams, labelled by whether the
                // player is in fullscreen.
                if (null != getGoogleTracker() && treatAsLiveStream) {
                    getGoogleTracker().trackEvent("Okno zive", "Zavrit", playerInterface.isInFullscreen() ? "Maximalizovane" : "Minimalizovane");
                }

                playerInterface.interrupt();
                if (activity instanceof VideoHolderParent) {
                    ((VideoHolderParent) activity).closeVideo();
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onClose() {
                playerInterface.interrupt();
                if (activity instanceof VideoHolderParent) {
                    ((VideoHolderParent) activity).closeVideo();
                } else {
                    activity.finish();
                }
            }

            // Only a VideoHolderParent host can switch to audio; any other activity is finished.
            @Override
            public void onAudioModeRequest() {
                playerInterface.stop();
                if (activity instanceof VideoHolderParent) {
                    ((VideoHolderParent) activity).switchToAudio();
                } else {
                    activity.finish();
                }
            }

            @Override
            public void onPipRequest() {
                playerInterface.onPipRequest();
            }

            // After toggling, the toggler is set to the controller's new visibility so the two
            // stay in step.
            @Override
            public void toggleBars() {
                playerInterface.getControllerOverlay().getController().toggle();
                playerInterface.getControllerOverlay().getToggler().setState(playerInterface.getControllerOverlay().getController().isShowing());
            }

            @Override
            public void onHide() {
                if (playerInterface.isInFullscreen()) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(0xE06);
                }

                // The toggler can be absent, so both hide and show guard it before syncing its
                // state.
                if (playerInterface.getControllerOverlay().getToggler()!= null) {
                    playerInterface.getControllerOverlay().getToggler().setState(false);
                }
            }

            @Override
            public void onShow() {
                if (playerInterface.getControllerOverlay().getToggler() != null) {
                    playerInterface.getControllerOverlay().getToggler().setState(true);
                }
            }

            // Plays a fresh live job for the current item directly, without preparing it again;
            // the STARTED event that follows records the mode in the state.
            @Override
            public void goLive() {
                runningTimeshift = false;
                PlaybackItemInterface pi = playlist.getItem(currentItemIndex);
                playerInterface.play(pi.createJobInstance(true));
            }

            // Same as goLive but builds the job with false, which is the timeshift variant.
            @Override
            public void goTimeshift() {
                runningTimeshift = true;
                PlaybackItemInterface pi = playlist.getItem(currentItemIndex);
                playerInterface.play(pi.createJobInstance(false));
            }

            // Opens a system chooser with a text/plain ACTION_SEND intent carrying shareUrl.
            @Override
            public void onShareRequest() {
                if (shareUrl != null) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    activity.startActivity(Intent.createChooser(sendIntent, "Example TV"));
                }
            }

            @Override
            public void onFullScreenToggle() {
                // toggleFullscreen returns the new fullscreen state, and that state selects the
                // tracking action name.
                boolean isEnabled = playerInterface.toggleFullscreen();
                if (treatAsLiveStream && getGoogleTracker() != null) {
                    getGoogleTracker().trackEvent("Okno zive", isEnabled ? "Maximalizuj" : "Minimalizuj", "Video");
                }
            }

            // Once the playlist has finished, start means restart and is handed to the listener;
            // otherwise the player resumes in place.
            @Override
            public void onStart() {
                if (allFinished) {
                    if (restartRequestListener != null) {
                        restartRequestListener.onRestartRequested();
                    }
                } else {
                    playerInterface.start();
                }
            }

            @Override
            public void onNext() {
                PlaybackController.this.onGoNext();
            }

            @Override
            public void onPrev() {
                PlaybackController.this.onGoPrev();
            }

            // Only forwards the position; the state changes through the SEEK_STARTED and
            // SEEK_FINISHED events.
            @Override
            public void onSeek(int position) {
                playerInterface.seekTo(position);
            }

            // Intermediate seek positions need no controller action; only the final onSeek reaches
            // the player.
            @Override
            public void onSeekProgress(int position) {

            }

            // The quality picker opens only when a settings listener is set and the state is
            // PAUSED or PLAYING; otherwise the request is logged and ignored.
            @Override
            public void onSettingsPressed() {
                if (settingsListener != null && (currentPlaybackState.is(PlaybackState.State.PAUSED) || currentPlaybackState.is(PlaybackState.State.PLAYING))) {
                    Timber.d("onSettingsPressed state %s", currentPlaybackState);
                    playerInterface.showQualityPicker();
                } else {
                    Timber.w("onSettingsPressed ignoring quality settings pressed, state %s", currentPlaybackState);
                }
            }
        };
    }

    /**
     * During PLAYING or PAUSED, the player is interrupted and the same index is resumed from the
     * new playlist; in other states only the reference is swapped.
     */
    @Deprecated
    public void replacePlaylistWithEquivalent(PlaybackPlaylist other) {
        Timber.i("replacing playlist with other instance, curretnPlaybackState %s", currentPlaybackState);
        if (currentPlaybackState.is(PlaybackState.State.PLAYING) || currentPlaybackState.is(PlaybackState.State.PAUSED)) {
            Timber.i("Old playlist is playling, we should");
            playerInterface.interrupt();
            playerInterface.showLoader();
            playlist = other;
            resumeCurrentItem();
        } else {
            playlist = other;
        }
    }

    /**
     * Has an effect only in NONE state; the first item is found by getNextIndexToPlay from the
     * current, fresh or reset, index.
     */
    public void startPlayback() {
        if (currentPlaybackState.is(PlaybackState.State.NONE)) {
            prepareNextItem();
        }
    }

    /**
     * Builds a new job for the current item each time, live unless timeshift is running; the
     * current index must point at an existing item.
     */
    public PlaybackJob getCurrentJob() {
        return playlist.getItem(currentItemIndex).createJobInstance(!runningTimeshift);
    }

    /**
     * Accepts INTERUPTED, PAUSED or IDLE only. It returns false for any other state or for a
     * missing item, and true as soon as preparation starts, before the item has actually played.
     */
    public boolean resumeCurrentItem() {
        if (!currentPlaybackState.is(PlaybackState.State.INTERUPTED) && !currentPlaybackState.is(PlaybackState.State.PAUSED) && !currentPlaybackState.is(PlaybackState.State.IDLE)) {
            Timber.w("Invalid state for resume! state %s", currentPlaybackState);
            return false;
        } else {
            playerInterface.showLoader();
            final PlaybackItemInterface item = playlist.getItem(currentItemIndex);
            Timber.d("Resuming current item %s at index %s", item, currentItemIndex);
            // A null item is reported with the playlist and index attached as custom data, and
            // nothing is played.
            if (item == null) {
                errorReporter.reportBuilder()
                    .exception(new UnexpectedPlaybackError(String.format("Playlist item on index %s is null (playlist %s, playbackState %s)", currentItemIndex.getItemIndex(), playlist, currentPlaybackState)))
                    .customData("playlist", playlist.toString())
                    .customData("index", currentItemIndex.toString())
                    .send();
                return false;
            } else {
                // The state goes to preparing and, on success, back to its previous value, so the
                // next STARTED event is delivered as RESUMED.
                currentPlaybackState.preparing();
                playlist.prepareItem(currentItemIndex, new PlaybackItemInterface.PrepareListener() {
                    @Override
                    public void onPlaybackItemPrepareComplete(PlaybackItemInterface preparedItem) {
                        if (destroyed) {
                            Timber.d("Resume current item - preapre completed but PlayerController already destroyed");
                            return;
                        }

                        // In timeshift the saved state offset replaces whatever offset the new job
                        // was built with.
                        final PlaybackJob tmp = item.createJobInstance(!runningTimeshift);
                        if (tmp != null && runningTimeshift) {
                            tmp.offset = currentPlaybackState.getOffset();
                        }

                        if (tmp != null && tmp.url != null) {
                            currentPlaybackState.returnToPreviousState();
                            Timber.d("Resuming current item - prepare completed");
                            // The start offset is the saved state offset if the item resumes from
                            // its last offset or timeshift is running, and 0 otherwise; for
                            // example, a saved offset of 42000 with resuming enabled starts at
                            // 42000.
                            int absOffset = item.shouldResumeFromLastOffset() || runningTimeshift ? currentPlaybackState.getOffset() : 0;
                            PlaybackJob job = new PlaybackJob(tmp, absOffset);
                            // The overlay comes from the item handed back by prepare and is
                            // attached to the internal emitter before play(), so it sees the first
                            // events.
                            overlaySetup = preparedItem.createOverlaySetup(playlist);
                            if (overlaySetup != null) {
                                overlaySetup.init(playbackEventEmitter, playerInterface, playerInterface.getControllerOverlay());
                            }
                            playerInterface.play(job);
                        } else {
                            Timber.w("onPlaybackItemPrepareComplete(): job is null, ivalid state, contine to next; item: %s", item);
                            // An item that yields no job or no URL is marked failed, and the next
                            // item is prepared.
                            handleInvalidPlaybackItemOnPrepare();
                        }
                    }

                    @Override
                    public void onPlaybackItemPrepareError(PlaybackItemInterface item, PlaybackItemError err) {
                        if (destroyed) {
                            Timber.d("Resume current item - preapre failed but PlayerController already destroyed");
                            return;
                        }

                        // A prepare error is skipped only if the item is both invalid and marked
                        // skippable; otherwise the error listener decides what happens.
                        if (item.isInvalid() && item.shouldSkipWhenInvalid()) {
                            handleInvalidPlaybackItemOnPrepare();
                        } else if (errorListner != null) {
                            errorListner.onPrepareError(item, err);
                        }
                    }
                });

                return true;
            }
        }
    }

    /**
     * Moves on from the current index without marking it completed or failed, unlike onGoNext.
     */
    public void continueWithNextItem() {
        prepareNextItem();
    }

    /**
     * Returns null when there is no current index, so callers can tell that nothing has been
     * selected yet.
     */
    public PlaybackItemInterface getCurrentPlaybackItem() {
        if (currentItemIndex == null || currentItemIndex.isNone()) {
            return null;
        } else {
            return playlist.getItem(currentItemIndex);
        }
    }

    public ActivityListener getActivityListener() {
        return activityListener;
    }

    public void setErrorListner(ErrorListner errorListner) {
        this.errorListner = errorListner;
    }

    public void setRestartRequestListener(RestartRequestListener restartRequestListener) {
        this.restartRequestListener = restartRequestListener;
    }

    public void setSettingsListener(SettingsListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    /**
     * One listener serves the controller for its whole life and reads the current fields on each
     * call, so it follows index and playlist changes.
     */
    private PlaybackEventListener createPlaybackEventListener() {
        return new PlaybackEventListener() {
            @Override
            public void onPlaybackProgressEvent(final PlaybackJob job, final int currentOffset, final int duration) {
                // Debug info and metadata receive the raw progress values before anything is
                // forwarded.
                debugInfo.setCurrentOffset(currentOffset);
                debugInfo.setDuration(duration);
                playbackMetadata.setDurationMs(duration);
                playbackMetadata.setCurrentOffset(currentOffset);

                if (playlist.hasItem(currentItemIndex)) {
                    if (playlist.getItem(currentItemIndex).getPlaybackEventListener() != null) {
                        playlist.getItem(currentItemIndex).getPlaybackEventListener().onPlaybackProgressEvent(job, currentOffset, duration);
                    }
                }

                // When the debug flag is set, the first progress past 2000 ms (for example at
                // 2001) posts a simulated failure; the flag is cleared first, so it fires only
                // once.
                if (currentOffset > 2 * 1000) {
                    if (dbgShouldFailPlayback) {
                        dbgShouldFailPlayback = false;
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                currentItemIndex.currentFailed();
                                currentPlaybackState.interrupt(currentOffset, runningTimeshift);
                                playerInterface.stop();
                                errorListner.onPlaybackError(new PlaybackError(job, currentOffset), playlist.getItem(currentItemIndex).shouldSkipWhenInvalid());
                            }
                        });
                    }
                }

                // send the same event to all trackers
                for (Tracker tr : trackers) {
                    if (tr!= null && tr.tracksPlaybackItem(playlist.getItem(currentItemIndex)))
                    tr.getTrackerListener().onPlaybackProgressEvent(
                            currentOffset, duration,
                            currentPlaybackState,
                            playlist.getItem(currentItemIndex),
                            currentItemIndex,
                            playlist);
                }
                // Overlays receive progress only after the item listener and the trackers.
                playbackEventEmitter.triggerProgressEvent(job, currentOffset, duration);
            }

            @Override
            public void onPlaybackEvent(PlaybackEventType type, PlaybackEvent et) {
                Timber.i("PlaybackEvent received %s, %s", type, et);
                debugInfo.logPlayerEvent(et);

                // nType is the event type seen downstream; a STARTED that follows INTERUPTED or
                // PAUSED is relabelled RESUMED.
                PlaybackEventType nType = type;
                switch (type) {
                    case PAUSED:
                        currentPlaybackState.pause(et.getLastOffset());
                        break;
                    case INTERUPTED:
                        currentPlaybackState.interrupt(et.getLastOffset(), runningTimeshift);
                        break;
                    // Only updates index and state here; the next item is prepared in the second
                    // switch, after the event has been forwarded.
                    case COMPLETED:
                        currentItemIndex.currentCompleted();
                        currentPlaybackState.finish();
                        break;
                    case STARTED:
                        // Recording the mode on each start lets a saved state carry it back into
                        // runningTimeshift.
                        currentPlaybackState.setTimeshift(runningTimeshift);
                        if (currentPlaybackState.is(PlaybackState.State.IDLE)) {
                            currentPlaybackState.start();
                        } else if (currentPlaybackState.is(PlaybackState.State.INTERUPTED)) {
                            currentPlaybackState.resume();
                            nType = PlaybackEventType.RESUMED;
                        } else if (currentPlaybackState.is(PlaybackState.State.PAUSED)) {
                            currentPlaybackState.resume();
                            nType = PlaybackEventType.RESUMED;
                        }
                        break;
                    case RESUMED:
                        currentPlaybackState.resume();
                        break;
                    case SEEK_FINISHED:
                        currentPlaybackState.resume();
                        break;
                    // A seek is modelled as an interruption at the last offset, and SEEK_FINISHED
                    // resumes from it.
                    case SEEK_STARTED:
                        currentPlaybackState.interrupt(et.getLastOffset(), runningTimeshift);
                        break;
                    // The event is cast to PlaybackError, so events of this type must be
                    // PlaybackError instances.
                    case PLAYBACK_FAILED:
                        currentItemIndex.currentFailed();
                        currentPlaybackState.interrupt(et.getLastOffset(), runningTimeshift);
                        PlaybackItemInterface effItem = playlist.getItem(currentItemIndex);
                        if (effItem != null && errorListner != null) {
                            Timber.i("Calling error listener in state %s. %s", currentPlaybackState, currentItemIndex);
                            PlaybackError playerError = (PlaybackError)et;
                            errorListner.onPlaybackError(playerError, effItem.shouldSkipWhenInvalid());
                        }
                        break;
                    default:

                }

                // send the same event to the item listener and all trackers
                PlaybackEvent nEvent = new PlaybackEvent(nType, et.getCurrentJob(), et.getLastOffset());
                // The forwarded event keeps the original job and last offset but carries nType, so
                // a relabelled start reaches every listener as a resume.
                Timber.i("Delegating As %s, %s", nType, nEvent);

                // Forwarding runs before the second switch, so listeners see a completion or
                // failure while the finished item is still current.
                if (playlist.hasItem(currentItemIndex)) {
                    if (playlist.getItem(currentItemIndex).getPlaybackEventListener() != null) {
                        playlist.getItem(currentItemIndex).getPlaybackEventListener().onPlaybackEvent(nType, nEvent);
                    }
                }
                for (Tracker trs : trackers) {
                    if (trs!= null && trs.tracksPlaybackItem(playlist.getItem(currentItemIndex))) {
                        trs.getTrackerListener()
                                .onTrackerEvent(nEvent, currentPlaybackState, playlist.getItem(currentItemIndex), currentItemIndex, playbackMetadata, playlist);
                    }
                }
                playbackEventEmitter.triggerPlaybackEvent(nEvent);

                // Follow-up actions that can move to another item run only after every listener
                // has been notified.
                switch (type) {
                    case COMPLETED:
                        // Must run before prepareNextItem, because it looks up the item through
                        // the current index.
                        tryRemoveCachedPosition();
                        prepareNextItem();
                        break;
                    case PLAYBACK_FAILED:
                        // Skippable failures advance to the next item; non-skippable ones are left
                        // to the error listener notified above.
                        if (playlist.getItem(currentItemIndex).shouldSkipWhenInvalid()) {
                            Timber.e( "Playback error, but skipping to next");
                            playerInterface.showLoader();
                            prepareNextItem();
                        }
                        break;
                    // After the playlist finishes, a click requests a restart; in NONE state it
                    // starts playback; otherwise the item's onVideoClick returning true advances
                    // to the next item.
                    case VIDEO_CLICK:
                        if (allFinished) {
                            if (restartRequestListener != null) {
                                restartRequestListener.onRestartRequested();
                            }
                        } else if (currentPlaybackState.is(PlaybackState.State.NONE)) {
                            startPlayback();
                        } else if (playlist.hasItem(currentItemIndex)) {
                            if (playlist.getItem(currentItemIndex).onVideoClick(activity, currentPlaybackState)) {
                                prepareNextItem();
                            }
                        }
                    default: {
                        break;
                    }
                }
            }

            // Device status changes are only forwarded to trackers and overlays and do not change
            // the playback state.
            @Override
            public void onDeviceStatusChangedEvent(DeviceStatusType type, PlaybackJob item, CastDeviceInfo deviceInfo) {
                for (Tracker trs : trackers) {
                    if (trs!= null && trs.tracksPlaybackItem(playlist.getItem(currentItemIndex))){
                        trs.getTrackerListener().onDeviceStatusChangedEvent(type, item, deviceInfo);
                    }
                }
                playbackEventEmitter.triggerDeviceStatus(type, item, deviceInfo);
            }
        };
    }

    /**
     * Finds the previous index from the current one; a null result ends the playlist just like
     * running past the last item.
     */
    private void preparePrevItem()
    {
        prepareItemOnIndexForPlayback(playlist.getPrevIndexToPlay(currentItemIndex));
    }

    /**
     * A null index from getNextIndexToPlay means there is nothing left, which leads to
     * handleAllItemsFinished.
     */
    private void prepareNextItem() {
        prepareItemOnIndexForPlayback(playlist.getNextIndexToPlay(currentItemIndex));
    }

    /**
     * The current index is not changed until preparation succeeds or the item is skipped, so
     * during preparation it still points at the old item.
     */
    private void prepareItemOnIndexForPlayback(final PlaybackIndex nextItemIndex) {
        // The previous overlay is removed first so it receives no events belonging to the next
        // item.
        if (overlaySetup != null) {
            // clean up previous overlay setup
            overlaySetup.destroy(playbackEventEmitter);
            overlaySetup = null;
        }

        if (nextItemIndex != null) {
            Timber.d("Preparing next item %s (%s)", nextItemIndex, playlist.getItem(nextItemIndex));
            playerInterface.hideOverlayMessage();
            playerInterface.showThumbnail(playlist.getThumbnailImageUrl());
            playerInterface.showLoader();

            // A new state object replaces the old one, so the offset of the previous item is not
            // carried over, and debug info must be given the new reference.
            currentPlaybackState = PlaybackState.preparingPlayback();
            debugInfo.setCurrentPlaybackState(currentPlaybackState);

            playlist.prepareItem(nextItemIndex, new PlaybackItemInterface.PrepareListener() {
                @Override
                public void onPlaybackItemPrepareComplete(PlaybackItemInterface item) {
                    if (destroyed) {
                        Timber.d("prepare item on index - prepapre complete but PlayerController already destroyed");
                        return;
                    }

                    Timber.d("Prepare of item completed %s", item);
                    PlaybackJob job = item.createJobInstance(!runningTimeshift);
                    if (job == null || job.url == null) {
                        Timber.w("produced job is null or has null url -> invalid state, continue with next");
                        // The index is moved to the failed item first, so
                        // handleInvalidPlaybackItemOnPrepare marks that item and looks up its
                        // successor.
                        currentItemIndex = nextItemIndex;
                        handleInvalidPlaybackItemOnPrepare();
                    } else {
                        playNext(nextItemIndex, item, job);
                    }
                }

                @Override
                public void onPlaybackItemPrepareError(PlaybackItemInterface item, PlaybackItemError err) {
                    if (destroyed) {
                        Timber.d("prepare item on index - prepapre failed but PlayerController already destroyed");
                        return;
                    }

                    if (item.isInvalid() && item.shouldSkipWhenInvalid()) {
                        // Same as the completion path: the index moves to the skipped item before
                        // it is marked failed.
                        currentItemIndex = nextItemIndex;
                        handleInvalidPlaybackItemOnPrepare();
                    } else if (errorListner != null) {
                        errorListner.onPrepareError(item, err);
                    }
                }

            });
        } else {
            Timber.d("No next item to prepare, going going back to initial state");
            handleAllItemsFinished();
        }
    }

    /**
     * The index is marked failed before prepareNextItem runs. The next lookup therefore starts
     * from the failed index.
     */
    private void handleInvalidPlaybackItemOnPrepare() {
        Timber.w("Invalid playback item after prepare, but we can skip, so playing next");
        // Marking the index failed in place also updates the object debug info already holds; the
        // explicit set keeps the reference current after the replacements made by callers.
        currentItemIndex.currentFailed();
        debugInfo.setCurrentItem(currentItemIndex);

        prepareNextItem();
    }

    /**
     * Returns the controller to a replayable NONE state with a fresh index, so the next start
     * begins from the first playable item.
     */
    private void handleAllItemsFinished() {
        allFinished = true;
        // allow replay
        playerInterface.interrupt();
        playerInterface.hideLoader();
        currentPlaybackState = PlaybackState.noPlayback();
        debugInfo.setCurrentPlaybackState(currentPlaybackState);
        currentItemIndex = currentItemIndex.reset();
        debugInfo.setCurrentItem(currentItemIndex);

        playerInterface.showThumbnail(playlist.getThumbnailImageUrl());
        // The overlay shows the playlist title on the first line and a replay prompt on the
        // second; the prompt text depends on whether the content is treated as live.
        int playAgainResourceID = treatAsLiveStream ? R.string.play_again_live : R.string.play_again;
        playerInterface.showOverlayMessage(
                String.format("%s\n%s",
                        playlist.getTitle(),
                        activity.getResources().getString(playAgainResourceID)));
        if (activity instanceof VideoHolderParent) {
            ((VideoHolderParent) activity).onVideoFinished();
        }
    }

    /**
     * The only place where a successfully prepared index becomes current; idle() makes the
     * following STARTED event count as a start rather than a resume.
     */
    private void playNext(PlaybackIndex nextItemIndex, PlaybackItemInterface item, PlaybackJob job) {
        currentItemIndex = nextItemIndex;
        debugInfo.setCurrentItem(currentItemIndex);
        currentPlaybackState.idle();

        // initialize the overlay here
        overlaySetup = item.createOverlaySetup(playlist);
        if (overlaySetup != null) {
            overlaySetup.init(playbackEventEmitter, playerInterface, playerInterface.getControllerOverlay());
        }

        playerInterface.play(job);
    }

    /**
     * The offset is read before the player is interrupted. The position is saved whether or not
     * the playback state is saved, and the returned Bundle holds the state and index under the two
     * key constants.
     */
    public Bundle extractPlayerState(boolean saveplaybackState) {
        Timber.i("Saving player state %s, %s", currentPlaybackState, currentItemIndex);

        int currentOffset = playerInterface.getCurrentOffset();
        if (saveplaybackState && currentPlaybackState.is(PlaybackState.State.PLAYING)) {
            playerInterface.interrupt();
            // Checked again so the state is interrupted only if the player's interrupt() did not
            // already move it out of PLAYING.
            if (currentPlaybackState.is(PlaybackState.State.PLAYING)) {
                currentPlaybackState.interrupt(currentOffset, runningTimeshift);
            }
        }
        trySavePosition();

        Bundle ret = new Bundle();
        ret.putSerializable(PLAYBACKSTATE, currentPlaybackState);
        ret.putSerializable(CURRENTITEMINDEX, currentItemIndex);
        return ret;
    }

    /**
     * Saves only for non-live content and only past 10 whole seconds: at 10999 ms, 10999/1000 is
     * 10 and nothing is saved, while at 11000 ms it is 11 and both offset and duration are stored.
     */
    public void trySavePosition() {
        try {
            if (!treatAsLiveStream && playlist != null) {
                int currentOffset = playerInterface.getCurrentOffset();
                int duration = playerInterface.getDuration();
                PlaybackItemInterface playbackItemInterface = playlist.getItem(currentItemIndex);
                // A non-stream item makes this cast throw, and the catch below turns that into a
                // log line, so nothing is saved.
                AbstractStreamPlaybackItem item = (AbstractStreamPlaybackItem)playbackItemInterface;
                if (item != null && (currentOffset/1000)>10) {
                    positionProvider.saveTimeForMovie(item.getId(),currentOffset);
                    positionProvider.saveTotalLengthForMovie(item.getId(), duration);
                }
            }
        } catch (Exception ex) {
            Timber.d("Unable to persist video position");
        }
    }

    /**
     * Depending on the item, either deletes its stored time and length, or stores -1 for both so
     * the item is recorded as watched to the end.
     */
    private void tryRemoveCachedPosition() {
        try {
            if (playlist!=null && playlist.getItem(currentItemIndex) instanceof AbstractStreamPlaybackItem) {
                AbstractStreamPlaybackItem item = (AbstractStreamPlaybackItem)playlist.getItem(currentItemIndex);
                if (item.removeWatchTimeWhenFinished()) {
                    positionProvider.removeMovieTimeInfo(item.getId());
                    positionProvider.removeTotalLength(item.getId());
                } else {
                    // just save -1
                    positionProvider.saveTimeForMovie(item.getId(), -1);
                    positionProvider.saveTotalLengthForMovie(item.getId(), -1);
                }
            }
        } catch (Exception ex) {
            Timber.d("Unable to remove persisted video position");
        }
    }

    /**
     * The Bundle must contain the state, since its timeshift flag is read right away; a missing
     * index falls back to a fresh one. Playback does not start here; onActivityResume picks it up
     * later.
     */
    public void applyPlayerState(Bundle bundle) {
        currentPlaybackState = (PlaybackState)bundle.getSerializable(PLAYBACKSTATE);
        runningTimeshift = currentPlaybackState.isTimeshift();
        currentItemIndex = (PlaybackIndex)bundle.getSerializable(CURRENTITEMINDEX);
        if (currentItemIndex == null) {
            currentItemIndex = new PlaybackIndex();
        }

        debugInfo.setCurrentPlaybackState(currentPlaybackState);
        debugInfo.setCurrentItem(currentItemIndex);

        Timber.i("Restored player state %s, %s", currentPlaybackState, currentItemIndex);
    }

    /**
     * A finishing video screen stops the player, and a non-finishing one outside
     * picture-in-picture interrupts it. Audio-only playback, or video in picture-in-picture, keeps
     * running.
     */
    private void onActivityPause(boolean finishing) {
        Timber.i("Pausing (and finishing? %s)", finishing);
        if (playerInterface != null) {
            if (finishing && !playerInterface.isOnlyAudio()) {
                playerInterface.stop();
            } else if (!playerInterface.isOnlyAudio() && !activity.isInPictureInPictureMode()) {
                playerInterface.interrupt();
            } else {
                Timber.i("onActivityPause(): only audio, not pausing");
            }
        }
    }

    /**
     * Audio that kept playing only needs the loader hidden. In NONE state, or when resuming is
     * refused, autostart chooses between a fresh start and a start prompt; otherwise the resume
     * started by resumeCurrentItem proceeds.
     */
    private void onActivityResume() {
        if (playerInterface.isPlaying() && playerInterface.isOnlyAudio()) {
            Timber.d("onActivityResume(): resuming and still playing!");
            playerInterface.hideLoader();
        } else if (currentPlaybackState.is(PlaybackState.State.NONE) || !resumeCurrentItem()) {
            if (autostart) {
                startPlayback();
            } else if (!autostart){
                playerInterface.hideLoader();
                playerInterface.showOverlayMessage(activity.getString(R.string.video_start_playback));
            }
        } else {
            Timber.i("Resuming, current state %s. %s", currentPlaybackState, currentItemIndex);
        }
    }

    public PlaybackDebugInfo getDebugInfo() {
        return debugInfo;
    }

    public PlaybackMetadata getCurrentMetadata() {
        return playbackMetadata;
    }

    /**
     * destroyed is set after the overlay is torn down, so prepare callbacks still pending return
     * early; the restart and settings listeners and the trackers are dropped, and player events
     * stop arriving once the listener is removed.
     */
    public void destroy() {
        Timber.d("destroy(): ");
        if (overlaySetup != null) {
            overlaySetup.destroy(playbackEventEmitter);
            overlaySetup = null;
        }
        destroyed = true;
        restartRequestListener = null;
        settingsListener = null;
        removeAllTrackers();
        eventEmitterInterface.removePlaybackEventListener(playbackEventListener);
    }

    /**
     * Duplicates are allowed, and a tracker added twice receives each event twice.
     */
    public void addTracker(Tracker tracker) {
        this.trackers.add(tracker);
    }

    /**
     * List.remove removes only the first matching entry.
     */
    public void removeTracker(Tracker tr) {
        this.trackers.remove(tr);
    }

    public void removeAllTrackers() {
        this.trackers.clear();
    }

    public boolean isRunningTimeshift() {
        return runningTimeshift;
    }
}
