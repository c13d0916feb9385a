package cz.alvivel.ivysilani.player.events

/**
 * Receives periodic player position updates. The default body does nothing.
 */
interface TimeObserverDelegate {
    fun onPlayerTick(position: Long, duration: Long) {}
}
