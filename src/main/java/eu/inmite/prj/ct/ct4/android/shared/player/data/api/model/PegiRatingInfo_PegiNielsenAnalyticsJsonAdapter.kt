/*
 * Serialises PegiNielsenAnalytics, a flat object of seven required string properties, with Moshi.
 * fromJson accepts the keys in any order and ignores unknown ones, and a repeated key replaces the
 * earlier value. It builds the model only after the object closes and all seven keys are confirmed
 * present. toJson writes the seven keys in the same order as options. Because both a null and a
 * missing key are errors, a caller never receives a partly filled model.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.PegiRatingInfo.PegiNielsenAnalytics

internal class PegiRatingInfo_PegiNielsenAnalyticsJsonAdapter(moshi: Moshi) : JsonAdapter<PegiNielsenAnalytics>() {
    /**
     * Each position is the index selectName returns: 0 is type through 6 is length. Reordering
     * this list without updating the when branches would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "assetid",
        "nol_c4",
        "nol_c5",
        "nol_c6",
        "title",
        "length"
    )

    /**
     * The same String adapter is reused for all seven properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * 57 is 21 characters for the prefix, 35 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("PegiRatingInfo.PegiNielsenAnalytics").append(')')
    }

    override fun fromJson(reader: JsonReader): PegiNielsenAnalytics {
        reader.beginObject()
        var type: String? = null
        var assetid: String? = null
        var nol_c4: String? = null
        var nol_c5: String? = null
        var nol_c6: String? = null
        var title: String? = null
        var length: String? = null
        while (reader.hasNext()) {
            // A name outside options gives -1, and that name and its value are skipped without
            // error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> assetid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetid", "assetid", reader)
                // The nol_c4, nol_c5 and nol_c6 values are kept as the strings that were read;
                // nothing here parses or validates their content.
                2 -> nol_c4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nol_c4", "nol_c4", reader)
                3 -> nol_c5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nol_c5", "nol_c5", reader)
                4 -> nol_c6 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nol_c6", "nol_c6", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                // The string adapter reads through nextString, which also accepts a JSON number
                // and returns its text, so a length of 120 sent as a number arrives as "120".
                6 -> length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length", reader)
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so the error names the first missing key,
        // starting with type.
        return PegiNielsenAnalytics(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            assetid = assetid ?: throw Util.missingProperty("assetid", "assetid", reader),
            nol_c4 = nol_c4 ?: throw Util.missingProperty("nol_c4", "nol_c4", reader),
            nol_c5 = nol_c5 ?: throw Util.missingProperty("nol_c5", "nol_c5", reader),
            nol_c6 = nol_c6 ?: throw Util.missingProperty("nol_c6", "nol_c6", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            length = length ?: throw Util.missingProperty("length", "length", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PegiNielsenAnalytics?) {
        // A null value is rejected; nullable output needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("assetid")
        stringAdapter.toJson(writer, value_.assetid)
        writer.name("nol_c4")
        stringAdapter.toJson(writer, value_.nol_c4)
        writer.name("nol_c5")
        stringAdapter.toJson(writer, value_.nol_c5)
        writer.name("nol_c6")
        stringAdapter.toJson(writer, value_.nol_c6)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("length")
        stringAdapter.toJson(writer, value_.length)
        writer.endObject()
    }
}
