/*
 * Holds a StateComponentInteractionListener and exposes it as a (VideoDefinition) -> Unit, so it
 * can be passed as a plain function value.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.core.presentation.StateComponentInteractionListener
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

/** Function reference adapter: forwards video clicks to StateComponentInteractionListener. */
internal class VideoClickRef11(
    private val listener: StateComponentInteractionListener
) : (VideoDefinition) -> Unit {
    /**
     * The adapter does no work of its own: each invocation passes the same VideoDefinition to
     * onVideoClick.
     */
    override fun invoke(video: VideoDefinition) {
        listener.onVideoClick(video)
    }
}
