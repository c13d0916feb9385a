/*
 * Accessibility helpers: a screen reader check through AccessibilityManager, and spoken Czech time
 * strings for content descriptions.
 */
package cz.alvivel.ivysilani.player.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import cz.alvivel.ivysilani.player.ktx.toTimeComponents

/**
 * True while a screen reader (touch exploration, e.g. TalkBack) is running.
 */
fun Context.isScreenReaderOn(): Boolean {
    // A missing service counts as no screen reader, and so does accessibility that is enabled
    // without touch exploration.
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * Spoken form of a time, e.g. 3,725,000 ms with suffix "Délka videa" gives
 * "1 hodina 2 minuty 5 sekund, Délka videa". Zero parts are left out, except for a zero time.
 */
fun formatTimeContentDescription(timeMs: Long, suffix: String): String {
    val (hours, minutes, seconds) = timeMs.coerceAtLeast(0L).toTimeComponents()
    // Negative times are first raised to 0. Seconds are kept when they are the only part, so 0 ms
    // reads "0 sekund, " followed by the suffix.
    val parts = listOfNotNull(
        hours.takeIf { it > 0 }?.let { "$it ${czechPlural(it, "hodina", "hodiny", "hodin")}" },
        minutes.takeIf { it > 0 }?.let { "$it ${czechPlural(it, "minuta", "minuty", "minut")}" },
        seconds.takeIf { it > 0 || (hours == 0L && minutes == 0L) }?.let { "$it ${czechPlural(it, "sekunda", "sekundy", "sekund")}" },
    )
    return parts.joinToString(" ") + ", " + suffix
}

/**
 * Czech counting form: 1 takes one, 2 to 4 take few, and 0 or 5 and up take many, including 22 and
 * every larger number.
 */
private fun czechPlural(count: Long, one: String, few: String, many: String): String = when (count) {
    1L -> one
    in 2L..4L -> few
    else -> many
}
