/*
 * Opens the fullscreen player for an on-demand program, found by the entry's id, using the hosting
 * activity's video launcher.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import android.content.Context
import cz.alvivel.ivysilani.player.domain.PlaybackType
import eu.inmite.prj.ct.ct4.android.MainActivity
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId
import eu.inmite.prj.ct.ct4.android.shared.player.presentation.CtPlayerFullscreenActivity
import eu.inmite.prj.ct.ct4.android.utils.appstate.AppStateManager

/**
 * Playback action handler for VOD programs.
 */
internal class VodPlaybackAction(
    private val programEntry: ProgramEntry,
    private val context: Context,
    private val appStateManager: AppStateManager
) : () -> Unit {
    /**
     * When the entry has no id, nothing happens, so entries without an id cannot start playback.
     */
    override fun invoke() {
        // The context must be a MainActivity, because its videoActivityLauncher is handed to the
        // player launch.
        programEntry.id?.let { videoId ->
            val activity = context as MainActivity
            // Wraps the id as an external VOD media id and asks for video playback, passing
            // appStateManager on to the player.
            CtPlayerFullscreenActivity.launch(
                launcher = activity.videoActivityLauncher,
                context = context,
                videoId = VideoId.VodMediaExternalVideoId(videoId),
                playbackType = PlaybackType.VIDEO,
                appStateManager = appStateManager
            )
        }
    }
}
