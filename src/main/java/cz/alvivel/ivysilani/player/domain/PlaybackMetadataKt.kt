/*
 * Builds a new list and leaves the receiver unchanged. Input that is empty or longer than the
 * limit becomes one untitled segment spanning the range. Otherwise the segments are sorted by
 * start, a lead-in filler is added if needed, each segment is sized to reach the next start, and
 * the last segment is extended to the range end.
 */
package cz.alvivel.ivysilani.player.domain

/*
 * Turns the segments into a sorted, gap-free list covering the whole value range.
 */
internal fun List<PlaybackSegment>.safe(valueRangeStart: Long, valueRangeEnd: Long, segmentsLimit: Int): List<PlaybackSegment> {
    val result = mutableListOf<PlaybackSegment>()
    // Empty input gives a single segment from valueRangeStart with length valueRangeEnd −
    // valueRangeStart, so a range of 0 to 3600 gives (0, 3600).
    if (this.isEmpty()) {
        result.add(
            PlaybackSegment(
                valueRangeStart,
                valueRangeEnd - valueRangeStart,
                "",
                null,
            ),
        )
    } else {
        val sortedSegments = when {
            // Input with more than segmentsLimit entries is discarded whole in favour of one
            // untitled segment covering the range. Input with exactly segmentsLimit entries is
            // still kept and sorted.
            this.size > segmentsLimit -> listOf(
                PlaybackSegment(
                    valueRangeStart,
                    valueRangeEnd - valueRangeStart,
                    "",
                    null,
                ),
            )
            else -> this.sortedBy { it.startTime }
        }

        // If the first segment starts late, an untitled filler covers the lead-in, so a range
        // start of 0 and a first start of 120 add (0, 120).
        if (sortedSegments.first().startTime > valueRangeStart) {
            result.add(
                PlaybackSegment(
                    valueRangeStart,
                    sortedSegments.first().startTime - valueRangeStart,
                    "",
                    null,
                ),
            )
        }

        sortedSegments.forEachIndexed { index, segment ->
            // gap fix
            val nextStartTime = sortedSegments.getOrNull(index + 1)?.startTime

            // For example, starts of 0 and 300 give a duration of 300 whatever the stored value
            // was. If the next segment starts at the same time or earlier, or there is no next
            // segment, the stored duration is kept, so overlaps stay.
            val duration = if (
                nextStartTime != null &&
                nextStartTime > segment.startTime
            ) {
                nextStartTime - segment.startTime
            } else {
                segment.duration
            }

            // copy with adjusted duration
            result.add(segment.copy(duration = duration))

            // add filler if segment end doesn't touch the next start
            if (nextStartTime != null) {
                val segmentEnd = segment.startTime + duration
                if (segmentEnd < nextStartTime) {
                    result.add(
                        PlaybackSegment(
                            startTime = segmentEnd,
                            duration = nextStartTime - segmentEnd,
                            title = segment.title,
                            imageUrl = null
                        )
                    )
                }
            }
        }

        // adjust the last segment if necessary
        val lastIndex = result.lastIndex
        val lastSegment = result[lastIndex]
        val lastEndTime = lastSegment.startTime + lastSegment.duration
        // This only extends the last segment and never trims it. For example, a start of 3000 with
        // a duration of 500 against a range end of 3600 becomes a duration of 600.
        if (lastEndTime < valueRangeEnd) {
            // extend the last segment to match valueRangeEnd
            result[lastIndex] = lastSegment.copy(duration = valueRangeEnd - lastSegment.startTime)
        }
    }

    return result
}
