/*
 * Builds a PlaybackController for a playlist and player and attaches analytics trackers according
 * to the Nielsen tracking service's settings. When the service reports a dry run, the controller
 * is returned with no trackers. Otherwise an AdScript tracker is added only when the
 * implementation id is non-empty, and a Nielsen tracker is added on every such call. The AdScript
 * tracker created last is also kept in a field.
 */
package cz.valnovia.sport.video;

import android.app.Activity;
import android.text.TextUtils;

import cz.valnovia.sport.data.SettingsState;
import cz.calvotia.ct.videoplayer.tracker.nielsen.AdScriptTracker;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTracker;
import cz.calvotia.ct.videoplayer.tracker.nielsen.NielsenTrackingService;
import cz.calvotia.videoplayer.playback.PlaybackController;
import cz.calvotia.videoplayer.playback.PlaybackPlaylist;
import cz.calvotia.videoplayer.player.ExoPlayerWrapper;

import err.ErrorReporter;

public class PlaybackControllerFactory {

    private final NielsenTrackingService nielsenTrackingService;
    private final String versionName;

    /**
     * Holds the AdScript tracker from the most recent call that created one; a later call with a
     * dry run or an empty id leaves the earlier instance in place.
     */
    private AdScriptTracker adScriptTracker;

    boolean useComscore = false;
    boolean comscoreDryRun = false;

    public PlaybackControllerFactory(
            NielsenTrackingService nielsenTrackingService,
            String versionName
    ) {
        this.nielsenTrackingService = nielsenTrackingService;
        this.versionName = versionName;
    }

    public PlaybackController providePlaybackControllerInstance(Activity activity, ErrorReporter reporter, PlaybackPlaylist playlist, ExoPlayerWrapper player, boolean isTypeVod, boolean autoStartPlayback, String playerLib) {
        // The same player object fills two constructor parameters, and the settings come from the
        // SettingsState singleton.
        PlaybackController c = new PlaybackController(
                playlist, player, player, activity, reporter, SettingsState.getInstance(), isTypeVod, autoStartPlayback, playerLib
        );

        // In case of dry run, no trackers are added

        boolean dryRun = nielsenTrackingService.getDryRun();
        if (!dryRun) {
            // TextUtils.isEmpty treats both null and "" as empty, so either one skips the AdScript
            // tracker while the Nielsen tracker is still added.
            if (!TextUtils.isEmpty(nielsenTrackingService.getImplementationId())) {
                adScriptTracker = new AdScriptTracker(nielsenTrackingService.getImplementationId(), activity);
                c.addTracker(adScriptTracker);
            }

            // The Nielsen tracker receives the player as well as the service, so it reads playback
            // from the same player the controller drives.
            NielsenTracker nielsenTracker = new NielsenTracker(nielsenTrackingService, player);
            c.addTracker(nielsenTracker);
        }

        return c;
    }

}
