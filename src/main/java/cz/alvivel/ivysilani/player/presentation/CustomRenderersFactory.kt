/*
 * Builds the player's renderers with its own text handling: subtitles go through a small WebVTT
 * parser, not the default text renderers. buildTextRenderers adds one TextRenderer fed by
 * CustomSubtitleDecoderFactory, which accepts only text/vtt and always returns a CustomVttDecoder.
 * The decoder scans each sample line by line and collects cues, plus empty cues for gaps, into two
 * parallel lists. It wraps them in a Subtitle that the renderer queries by playback time in
 * microseconds.
 */
package cz.alvivel.ivysilani.player.presentation

import android.content.Context
import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.text.Cue
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.text.SubtitleDecoderFactory
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.text.TextRenderer
import androidx.media3.extractor.text.SimpleSubtitleDecoder
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleDecoder
import java.util.ArrayList
import java.util.regex.Pattern

class CustomRenderersFactory(private val context: Context) : DefaultRenderersFactory(context) {

    /**
     * It does not call super, so this is the only text renderer the factory builds; other renderer
     * kinds still come from DefaultRenderersFactory.
     */
    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>
    ) {
        // Use custom lightweight decoder factory
        val decoderFactory = CustomSubtitleDecoderFactory()

        out.add(
            TextRenderer(
                output,
                outputLooper,
                decoderFactory
            )
        )
    }

    @UnstableApi
    class CustomSubtitleDecoderFactory : SubtitleDecoderFactory {
        override fun createDecoder(format: Format): SubtitleDecoder {
            // Always use our lightweight decoder
            return CustomVttDecoder()
        }

        override fun supportsFormat(format: Format): Boolean {
            // Only support WebVTT
            return MimeTypes.TEXT_VTT == format.sampleMimeType
        }
    }

    @UnstableApi
    class CustomVttDecoder : SimpleSubtitleDecoder("CustomVttDecoder") {
        /**
         * Only a line starting with hh:mm:ss.mmm --> hh:mm:ss.mmm counts as a timing line;
         * anything after the end time is ignored.
         */
        private val cuePattern =
            Pattern.compile("^(\\d{2}:\\d{2}:\\d{2}\\.\\d{3}) --> (\\d{2}:\\d{2}:\\d{2}\\.\\d{3})")

        /**
         * Converts hh:mm:ss.mmm to microseconds, e.g. 01:02:03.456 gives (3600000 + 120000 + 3000
         * + 456) * 1000 = 3723456000.
         */
        private fun parseTimecode(timecode: String): Long {
            val parts = timecode.split(":", ".", limit = 4)
            val hours = parts[0].toLong()
            val minutes = parts[1].toLong()
            val seconds = parts[2].toLong()
            val milliseconds = parts[3].toLong()

            return (hours * 3600000 + minutes * 60000 + seconds * 1000 + milliseconds) * 1000
        }

        override fun decode(
            bytes: ByteArray,
            length: Int,
            reset: Boolean
        ): Subtitle {
            val parsableByteArray = ParsableByteArray(bytes, length)
            var currentCueText = StringBuilder()
            var currentStartTimeUs = 0L
            var currentEndTimeUs = 0L
            var inCueText = false
            // cues[i] is shown during cueTimings[i], so both lists must always grow together.
            val cues = mutableListOf<Cue>()
            val cueTimings = mutableListOf<Pair<Long, Long>>() // start/end times in microseconds

            while (parsableByteArray.bytesLeft() > 0) {
                val line = parsableByteArray.readLine() ?: continue
                val matcher = cuePattern.matcher(line)

                when {
                    matcher.find() -> {
                        // Save previous cue
                        if (currentCueText.isNotEmpty()) {
                            // Text is only kept after a timing line, so it is stored with the span
                            // read for it.
                            cues.add(Cue.Builder().setText(currentCueText.toString()).build())
                            cueTimings.add(currentStartTimeUs to currentEndTimeUs)
                            currentCueText = StringBuilder()
                        }

                        currentStartTimeUs = parseTimecode(matcher.group(1)!!)
                        val endTimeUs = parseTimecode(matcher.group(2)!!)

                        // If there's a gap between the previous cue end and this cue start,
                        // explicitly signal hiding subtitles during that time.
                        if (currentEndTimeUs != currentStartTimeUs) {
                            // Example: a cue ending at 3000000 followed by one starting at 5000000
                            // adds Cue.EMPTY for 3000000 to 5000000. The first timing line
                            // compares against 0, so a file whose first cue starts at 2000000 gets
                            // an empty span from 0. If a cue starts before the previous one ends,
                            // the span is reversed and getCues never matches it.
                            cues.add(Cue.EMPTY)
                            cueTimings.add(currentEndTimeUs to currentStartTimeUs)
                        }
                        // This serves as the previous end in the next gap check and as the span
                        // end when this cue's text is saved.
                        currentEndTimeUs = endTimeUs
                        // Only lines between a timing line and the next blank line become cue
                        // text, so the header line and identifiers after blank lines are skipped.
                        inCueText = true
                    }

                    // A blank line ends the cue text. Lines after it are ignored until the next
                    // timing line.
                    line.trim().isEmpty() -> inCueText = false
                    !inCueText -> continue
                    else -> {
                        if (currentCueText.isNotEmpty()) currentCueText.append("\n")
                        currentCueText.append(line)
                    }
                }
            }

            // Add last cue if any
            if (currentCueText.isNotEmpty()) {
                // This saves the final cue, which no later timing line will flush.
                cues.add(Cue.Builder().setText(currentCueText.toString()).build())
                cueTimings.add(currentStartTimeUs to currentEndTimeUs)
            }

            return object : Subtitle {
                /**
                 * Only cue starts are event times. It returns the first entry starting after
                 * timeUs, or -1 if none does, so it relies on entries being in start order.
                 */
                override fun getNextEventTimeIndex(timeUs: Long): Int =
                    cueTimings.indexOfFirst { it.first > timeUs }

                override fun getEventTimeCount(): Int = cueTimings.size
                /**
                 * An out-of-range index gives Long.MAX_VALUE.
                 */
                override fun getEventTime(index: Int): Long =
                    cueTimings.getOrNull(index)?.first ?: Long.MAX_VALUE

                /**
                 * Returns every entry whose half-open span [start, end) contains timeUs; at
                 * 4000000 in the gap example only Cue.EMPTY is returned.
                 */
                override fun getCues(timeUs: Long): List<Cue> = cueTimings
                    .withIndex()
                    .filter { (_, timing) ->
                        timeUs >= timing.first && timeUs < timing.second
                    }
                    .map { (index, _) -> cues[index] }
                    .takeIf { it.isNotEmpty() } ?: emptyList()
            }
        }
    }
}
