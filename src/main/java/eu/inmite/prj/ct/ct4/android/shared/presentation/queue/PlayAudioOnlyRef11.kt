/*
 * Implements (VideoDefinition) -> Unit over one StateComponentInteractionListener, so the listener
 * can be passed as the audio-only callback of a component.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/** Function reference adapter: forwards audio-only clicks to StateComponentInteractionListener. */
internal class PlayAudioOnlyRef11(
    private val listener: StateComponentInteractionListener
) : (VideoDefinition) -> Unit {
    /**
     * Calling this value hands the given VideoDefinition straight to onPlayAudioOnlyClick and
     * returns Unit, with no state kept.
     */
    override fun invoke(video: VideoDefinition) {
        listener.onPlayAudioOnlyClick(video)
    }
}
