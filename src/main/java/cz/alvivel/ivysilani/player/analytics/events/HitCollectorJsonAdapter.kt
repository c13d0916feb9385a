/*
 * Converts HitCollector to and from JSON with Moshi. fromJson walks the object's keys in any
 * order, matches each against options by index and fills local slots. Only after the closing brace
 * does it check that both url and payload arrived. Reading and writing the nested object is handed
 * to the adapter Moshi supplies for HitCollector.Payload, so that adapter's rules apply inside
 * payload.
 */
package cz.alvivel.ivysilani.player.analytics.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HitCollectorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HitCollector>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is url, 1 is payload.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url",
            "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    private val payloadAdapter: JsonAdapter<HitCollector.Payload> =
            moshi.adapter(HitCollector.Payload::class.java, emptySet(), "payload")

    /**
     * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("HitCollector").append(')')
    }

    override fun fromJson(reader: JsonReader): HitCollector {
        var url: String? = null
        var payload: HitCollector.Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails at once, while a repeated key simply
                // overwrites the earlier value.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                1 -> payload = payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payload",
                        "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key, unlike an explicit null, fails only here; for example {"url":"x"} throws
        // because payload is missing.
        return HitCollector(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * Keys are always written in the fixed order url then payload, and a null value is rejected
     * rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HitCollector?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("payload")
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
