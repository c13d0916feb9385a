/*
 * Holds millisecond time limits for the player as compile-time constants.
 */
package cz.alvivel.ivysilani.player

object PlayerConstants {
    const val MISSING_TIME_WINDOW = 180000L
    const val LIVE_MAX_REWIND_MS = 75000L

    const val TIMESHIFT_DURATION_MS = 10800000L
    const val TIMESHIFT_REALTIME_DELAY_MS = 180000L
}
