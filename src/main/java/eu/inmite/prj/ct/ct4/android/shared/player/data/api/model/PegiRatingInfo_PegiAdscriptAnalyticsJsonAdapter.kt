/*
 * Reads and writes the PegiAdscriptAnalytics object, six string properties, as JSON with Moshi.
 * fromJson walks the object's keys once, matches each name against options by index and keeps the
 * latest value per key in a local variable. Only after endObject does it check that all six were
 * found and build the model. toJson writes the same six keys in one fixed order through the shared
 * string adapter. Every property is required and non-null in both directions, so a missing key or
 * a JSON null raises an error instead of a default.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.PegiRatingInfo.PegiAdscriptAnalytics

internal class PegiRatingInfo_PegiAdscriptAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<PegiAdscriptAnalytics>() {
    /**
     * Each name's position is the index selectName returns, so this order must match the numbered
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "assetid",
        "type",
        "length",
        "title",
        "asmea",
        "attribute"
    )

    /**
     * A single String adapter handles all six properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetid")

    /**
     * The capacity of 58 is the exact result length: 21 characters for the prefix, 36 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("PegiRatingInfo.PegiAdscriptAnalytics").append(')')
    }

    override fun fromJson(reader: JsonReader): PegiAdscriptAnalytics {
        reader.beginObject()
        var assetid: String? = null
        var type: String? = null
        var length: String? = null
        var title: String? = null
        var asmea: String? = null
        var attribute: String? = null
        while (reader.hasNext()) {
            // A result of -1 means the key is not one of the six, so its name and value are both
            // skipped and extra fields do not break parsing. A key that appears twice overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null on a known key fails at once, with the reader's path, and is not
                // treated as if the key were absent.
                0 -> assetid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetid", "assetid", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> asmea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("asmea", "asmea", reader)
                5 -> attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute", "attribute", reader)
            }
        }
        reader.endObject()
        // The checks run in argument order, so if several keys are missing, the error names the
        // first one, assetid before type and so on.
        return PegiAdscriptAnalytics(
            assetid = assetid ?: throw Util.missingProperty("assetid", "assetid", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            length = length ?: throw Util.missingProperty("length", "length", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            asmea = asmea ?: throw Util.missingProperty("asmea", "asmea", reader),
            attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PegiAdscriptAnalytics?) {
        // A null value cannot be written here; a caller that needs null output must use the
        // nullSafe wrapper named in the message.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assetid")
        stringAdapter.toJson(writer, value_.assetid)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("length")
        stringAdapter.toJson(writer, value_.length)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("asmea")
        stringAdapter.toJson(writer, value_.asmea)
        writer.name("attribute")
        stringAdapter.toJson(writer, value_.attribute)
        writer.endObject()
    }
}
