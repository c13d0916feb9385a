/*
 * Converts JSON objects to and from NielsenAnalytics values for Moshi. fromJson matches each key
 * against a fixed options table and reads its value through one shared String adapter into a
 * nullable local. It builds the data class only after the object closes, throwing if any of the
 * fifteen keys was null or never seen. toJson writes all fifteen properties in the same fixed
 * order as the options table. The adapter holds no mutable state: options and stringAdapter are
 * built once in the constructor and reused by every call.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NielsenAnalyticsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NielsenAnalytics>() {
    /**
     * Each name's position is the case label used in fromJson: adloadtype is 0 and type is 14.
     * Reordering this list without renumbering the when branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adloadtype",
        "airdate", "assetid", "crossId1", "hasAds", "isfullepisode", "length",
        "mediaURL", "nol_c1", "nol_c2", "program", "segB", "segC", "title", "type")

    /**
     * One String adapter serves every property; the last argument only labels errors raised while
     * looking the adapter up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "adloadtype")

    /**
     * A capacity of 38 is exactly the length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 16 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("NielsenAnalytics")
            append(')')
        }

    /**
     * Each local stays null until its key is read. If a key appears twice, the later value
     * overwrites the earlier one, so the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): NielsenAnalytics {
        var adloadtype: String? = null
        var airdate: String? = null
        var assetid: String? = null
        var crossId1: String? = null
        var hasAds: String? = null
        var isfullepisode: String? = null
        var length: String? = null
        var mediaURL: String? = null
        var nol_c1: String? = null
        var nol_c2: String? = null
        var program: String? = null
        var segB: String? = null
        var segC: String? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are both consumed, so extra fields in the
                    // payload never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but holds explicit JSON null throws JsonDataException
                    // here, while reading, instead of being treated as missing.
                    adloadtype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "adloadtype", "adloadtype", reader)
                }
                1 -> {
                    airdate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "airdate", "airdate", reader)
                }
                2 -> {
                    assetid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "assetid", "assetid", reader)
                }
                3 -> {
                    crossId1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "crossId1", "crossId1", reader)
                }
                4 -> {
                    hasAds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasAds", "hasAds", reader)
                }
                5 -> {
                    isfullepisode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isfullepisode", "isfullepisode", reader)
                }
                6 -> {
                    length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "length", "length", reader)
                }
                7 -> {
                    mediaURL = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mediaURL", "mediaURL", reader)
                }
                8 -> {
                    nol_c1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nol_c1", "nol_c1", reader)
                }
                9 -> {
                    nol_c2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "nol_c2", "nol_c2", reader)
                }
                10 -> {
                    program = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "program", "program", reader)
                }
                11 -> {
                    segB = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "segB", "segB", reader)
                }
                12 -> {
                    segC = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "segC", "segC", reader)
                }
                13 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "title", "title", reader)
                }
                14 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type", "type", reader)
                }
            }
        }
        // Consumes the closing brace so that an enclosing parser can continue after this object.
        reader.endObject()
        // A key absent from the input leaves its local null, and missingProperty throws. For
        // example, a payload with every key except title fails on title. The arguments are
        // evaluated in declaration order, so the first missing key in that order is the one
        // reported.
        return NielsenAnalytics(
            adloadtype = adloadtype ?: throw Util.missingProperty("adloadtype", "adloadtype",
                    reader),
            airdate = airdate ?: throw Util.missingProperty("airdate", "airdate", reader),
            assetid = assetid ?: throw Util.missingProperty("assetid", "assetid", reader),
            crossId1 = crossId1 ?: throw Util.missingProperty("crossId1", "crossId1", reader),
            hasAds = hasAds ?: throw Util.missingProperty("hasAds", "hasAds", reader),
            isfullepisode = isfullepisode ?: throw Util.missingProperty("isfullepisode",
                    "isfullepisode", reader),
            length = length ?: throw Util.missingProperty("length", "length", reader),
            mediaURL = mediaURL ?: throw Util.missingProperty("mediaURL", "mediaURL", reader),
            nol_c1 = nol_c1 ?: throw Util.missingProperty("nol_c1", "nol_c1", reader),
            nol_c2 = nol_c2 ?: throw Util.missingProperty("nol_c2", "nol_c2", reader),
            program = program ?: throw Util.missingProperty("program", "program", reader),
            segB = segB ?: throw Util.missingProperty("segB", "segB", reader),
            segC = segC ?: throw Util.missingProperty("segC", "segC", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NielsenAnalytics?) {
        // The adapter never writes JSON null itself; a top-level null value is rejected instead of
        // being emitted.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the original property names, including nol_c1 and nol_c2, so the
        // output parses back through fromJson, unlike the renamed keys in getDictionaryOutput.
        writer.beginObject()
        writer.name("adloadtype")
        stringAdapter.toJson(writer, value_.adloadtype)
        writer.name("airdate")
        stringAdapter.toJson(writer, value_.airdate)
        writer.name("assetid")
        stringAdapter.toJson(writer, value_.assetid)
        writer.name("crossId1")
        stringAdapter.toJson(writer, value_.crossId1)
        writer.name("hasAds")
        stringAdapter.toJson(writer, value_.hasAds)
        writer.name("isfullepisode")
        stringAdapter.toJson(writer, value_.isfullepisode)
        writer.name("length")
        stringAdapter.toJson(writer, value_.length)
        writer.name("mediaURL")
        stringAdapter.toJson(writer, value_.mediaURL)
        writer.name("nol_c1")
        stringAdapter.toJson(writer, value_.nol_c1)
        writer.name("nol_c2")
        stringAdapter.toJson(writer, value_.nol_c2)
        writer.name("program")
        stringAdapter.toJson(writer, value_.program)
        writer.name("segB")
        stringAdapter.toJson(writer, value_.segB)
        writer.name("segC")
        stringAdapter.toJson(writer, value_.segC)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // Closes the object that beginObject opened; the writer must already be positioned to
        // accept a value when toJson is called.
        writer.endObject()
    }
}
