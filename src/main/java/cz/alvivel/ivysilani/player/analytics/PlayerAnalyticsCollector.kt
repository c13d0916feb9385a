/*
 * Lets player code pass each analytics event to one receiver through a single callback.
 */
package cz.alvivel.ivysilani.player.analytics

import cz.alvivel.ivysilani.player.analytics.events.PlayerAnalyticsEvent

interface PlayerAnalyticsCollector {
    fun onPlayerEvent(event: PlayerAnalyticsEvent)
}
