package cz.alvivel.ivysilani.player.events

/**
 * A functional interface, so LifecycleAwareTimer can take a lambda.
 */
fun interface TimerCallback {

    fun onTick()
}
