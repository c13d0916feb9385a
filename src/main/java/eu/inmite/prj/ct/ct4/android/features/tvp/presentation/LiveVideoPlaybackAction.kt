/*
 * Opens the fullscreen player on a live program's encoder stream, using the hosting activity's
 * video launcher.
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
 * Playback action handler for live programs.
 */
internal class LiveVideoPlaybackAction(
    private val programEntry: ProgramEntry,
    private val context: Context,
    private val appStateManager: AppStateManager
) : () -> Unit {
    /**
     * When the entry has no encoder, nothing happens and no player is started.
     */
    override fun invoke() {
        // The context must be a MainActivity, because its videoActivityLauncher is what starts the
        // player.
        programEntry.encoder?.let { encoder ->
            val activity = context as MainActivity
            // Wraps the encoder as a live video id and asks for video playback, passing
            // appStateManager on to the player.
            CtPlayerFullscreenActivity.launch(
                launcher = activity.videoActivityLauncher,
                context = context,
                videoId = VideoId.LiveVideoId(encoder),
                playbackType = PlaybackType.VIDEO,
                appStateManager = appStateManager
            )
        }
    }
}
