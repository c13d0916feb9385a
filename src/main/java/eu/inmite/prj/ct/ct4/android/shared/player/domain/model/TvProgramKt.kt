/*
 * Maps a playback position to the schedule entry airing at that point by turning the position into
 * a time of day and scanning the ordered entries.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

fun TvProgram.findCurrentProgram(videoTimeMs: Long): ProgramEntry? {
    val timeDelay = Duration.ofHours(3).plusMinutes(3)

    // The position is counted from a moment 3 h 3 min before now: with the clock at 23:33 and
    // videoTimeMs 0, videoTime is 20:30.
    val videoTime = ZonedDateTime.now(ZoneId.systemDefault())
        .minus(timeDelay)
        .plusNanos(videoTimeMs * 1000000)
        .toLocalTime()

    var previousProgram: ProgramEntry? = null

    for (program in program) {
        // An entry matches only when videoTime lies strictly between its start and the next
        // entry's start, so a time exactly on a start never matches; only times of day are
        // compared.
        if (previousProgram != null && videoTime.isAfter(previousProgram.startTime.toLocalTime()) && videoTime.isBefore(program.startTime.toLocalTime())) {
            return previousProgram
        }

        previousProgram = program
    }

    // je to posledni na seznamu? +- jestli je videoTime mezi zacatkem a koncem posledniho seznamu?

    if (previousProgram != null
        && videoTime.isAfter(previousProgram.startTime.toLocalTime())
        && (videoTime.isBefore(previousProgram.endTime.toLocalTime())
                || videoTime == previousProgram.endTime.toLocalTime()
                )
    ) {
        return previousProgram
    }

    return null
}
