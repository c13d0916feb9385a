/*
 * Adapts a StandardNavigator to the (VideoStripComponent) -> Unit function type, so grid
 * navigation can be triggered through an ordinary callback.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.queue.VideoStripComponent
import eu.inmite.prj.ct.ct4.android.shared.navigation.utils.StandardNavigator

/** Function reference adapter: forwards video grid navigation to StandardNavigator. */
internal class VideoGridNavigateRef11(
    private val navigator: StandardNavigator
) : (VideoStripComponent) -> Unit {
    /**
     * Each call hands the given strip component to onVideoGridNavigate. Nothing is cached, so
     * repeated calls navigate repeatedly.
     */
    override fun invoke(component: VideoStripComponent) {
        navigator.onVideoGridNavigate(component)
    }
}
