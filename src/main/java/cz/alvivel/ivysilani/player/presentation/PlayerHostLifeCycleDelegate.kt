/*
 * Declares three callbacks for lifecycle resume, pause and destroy events.
 */
package cz.alvivel.ivysilani.player.presentation

interface PlayerHostLifeCycleDelegate {
    fun onLifecycleResume()
    fun onLifecyclePause()
    fun onLifecycleDestroy()
}
