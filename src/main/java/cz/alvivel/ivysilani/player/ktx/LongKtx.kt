/*
 * Time and countdown helpers for millisecond Long values, used to build display strings such as
 * mm:ss clocks and Czech "N seconds" labels.
 */
package cz.alvivel.ivysilani.player.ktx

import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.ranges.coerceAtLeast

fun Long.toTimeComponents(): Triple<Long, Long, Long> {
    // Each component is truncated, not rounded: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2,
    // and seconds 3725 - 62 * 60 = 5.
    val hours = this / 60 / 60 / 1000
    val minutes = this / 60 / 1000 - TimeUnit.HOURS.toMinutes(hours)
    val seconds = (this / 1000) - TimeUnit.MINUTES.toSeconds(
        this / 60 / 1000
    )
    return Triple(hours, minutes, seconds)
}

internal fun Long.formatMinSec(): String {
    // Exactly zero shows "..." instead of "00:00"; the hour field appears only when hours > 0.
    if (this == 0.toLong()) return "..."
    val (hours, minutes, seconds) = toTimeComponents()
    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format("%02d:%02d", minutes, seconds)
    }
}

internal fun Long.getRemainingSec(): String {
    // Values under 1000 ms still report 1 second; 1 takes "sekundu", 2 to 4 take "sekundy", and
    // everything else takes "sekund".
    val seconds = (this / 1000).coerceAtLeast(1)
    var suffix = "sekund"
    if (seconds in 1..4) suffix = "sekundy"
    // This runs after the 1..4 check so that 1 overrides "sekundy".
    if (seconds == 1L) suffix = "sekundu"
    return "$seconds $suffix"
}

fun Long.roundUpToThousands(): Long {
    // Any remainder rounds up to the next full thousand: 1001 becomes 2000, and 1000 stays 1000.
    return ceil(this / 1000.0).toInt() * 1000L
}
