package eu.inmite.prj.ct.ct4.android.utils

import kotlin.math.ceil

/**
 * Returns a string representing the duration in minutes, rounded up to the nearest minute.
 *
 * The function handles pluralization for Czech language:
 * - 1 minuta
 * - 2, 3, 4 minuty
 * - 5+ minut
 *
 * @param duration The duration in seconds.
 * @return A string like "X minuty" or "X minut".
 */
fun getDurationStringInMinutes(duration: Double): String {
    // Seconds are rounded up to whole minutes: 61.0 gives 2 ("2 minuty"), 300.0 gives "5 minut",
    // and 0.0 gives "0 minut".
    val minutes = ceil(duration / 60.0).toInt()
    return when (minutes) {
        1 -> "$minutes minuta"
        2, 3, 4 -> "$minutes minuty"
        else -> "$minutes minut"
    }
}
