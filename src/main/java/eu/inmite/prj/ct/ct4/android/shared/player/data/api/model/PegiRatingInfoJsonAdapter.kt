/*
 * Converts PegiRatingInfo to and from JSON for Moshi. Both field adapters are fetched once from
 * the Moshi instance given to the constructor. fromJson walks the object's keys, hands each known
 * value to the String or PegiAnalytics adapter and skips unknown keys. If a key appears twice, the
 * later value overwrites the earlier one. toJson writes streamUrl then analytics and throws on a
 * null value unless the adapter is wrapped with nullSafe().
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PegiRatingInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PegiRatingInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("streamUrl", "analytics")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
        emptySet(), "streamUrl")

    private val pegiAnalyticsAdapter: JsonAdapter<PegiRatingInfo.PegiAnalytics?> =
            moshi.adapter<PegiRatingInfo.PegiAnalytics>(PegiRatingInfo.PegiAnalytics::class.java,
                    emptySet(), "analytics")

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PegiRatingInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): PegiRatingInfo {
        var streamUrl: String? = null

        var analytics: PegiRatingInfo.PegiAnalytics? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the name in options (0 for streamUrl, 1 for
            // analytics) or -1 when it matches neither.
            when (reader.selectName(options)) {
                0 -> streamUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("streamUrl", "streamUrl", reader)
                1 -> analytics = pegiAnalyticsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("analytics", "analytics", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null has already thrown inside the loop, so a null local here means the key never
        // appeared, and missingProperty reports it.
        return PegiRatingInfo(
                streamUrl = streamUrl ?: throw Util.missingProperty("streamUrl", "streamUrl", reader),
                analytics = analytics ?: throw Util.missingProperty("analytics", "analytics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PegiRatingInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("streamUrl")
        stringAdapter.toJson(writer, value.streamUrl)
        writer.name("analytics")
        pegiAnalyticsAdapter.toJson(writer, value.analytics)
        writer.endObject()
    }
}
