/*
 * Converts HitCollector.Payload to and from JSON with Moshi, using the same read-then-validate
 * pattern as the HitCollector adapter. The five id fields may be absent or null and then stay
 * null. client and clientVersion must be present and non-null: an explicit null is checked as each
 * value is read, and absence is checked after endObject. Writing emits all seven keys in a fixed
 * order, whatever order the input had.
 */
package cz.alvivel.ivysilani.player.analytics.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HitCollector_PayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HitCollector.Payload>() {
    /**
     * Positions 0 to 6 map to the when branches in fromJson; reordering this list without changing
     * those branches would route values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mediaId", "versionId",
            "programmeId", "episodeId", "legacyId", "client", "clientVersion")

    /**
     * Used for the five optional ids, so a JSON null reads as null instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "mediaId")

    /**
     * Used only for client and clientVersion, whose null results the caller turns into errors.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "client")

    /**
     * Capacity 42 is the exact result length: 21 prefix characters, 20 for HitCollector.Payload
     * and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("HitCollector.Payload").append(')')
    }

    override fun fromJson(reader: JsonReader): HitCollector.Payload {
        var mediaId: String? = null
        var versionId: String? = null
        var programmeId: String? = null
        var episodeId: String? = null
        var legacyId: String? = null
        var client: String? = null
        var clientVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mediaId = nullableStringAdapter.fromJson(reader)
                1 -> versionId = nullableStringAdapter.fromJson(reader)
                2 -> programmeId = nullableStringAdapter.fromJson(reader)
                3 -> episodeId = nullableStringAdapter.fromJson(reader)
                4 -> legacyId = nullableStringAdapter.fromJson(reader)
                // For example, "client":null throws here, while a missing client key is caught
                // only when the object is built.
                5 -> client = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client",
                        "client", reader)
                6 -> clientVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientVersion",
                        "clientVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Optional ids that the loop left unset stay null, and the two required fields fail with a
        // missing-property error that names the field.
        return HitCollector.Payload(
            mediaId = mediaId,
            versionId = versionId,
            programmeId = programmeId,
            episodeId = episodeId,
            legacyId = legacyId,
            client = client ?: throw Util.missingProperty("client", "client", reader),
            clientVersion = clientVersion ?: throw Util.missingProperty("clientVersion",
                    "clientVersion", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HitCollector.Payload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mediaId")
        // A null id goes to the writer as JSON null, and the writer's serializeNulls setting
        // decides whether that key appears.
        nullableStringAdapter.toJson(writer, value_.mediaId)
        writer.name("versionId")
        nullableStringAdapter.toJson(writer, value_.versionId)
        writer.name("programmeId")
        nullableStringAdapter.toJson(writer, value_.programmeId)
        writer.name("episodeId")
        nullableStringAdapter.toJson(writer, value_.episodeId)
        writer.name("legacyId")
        nullableStringAdapter.toJson(writer, value_.legacyId)
        writer.name("client")
        stringAdapter.toJson(writer, value_.client)
        writer.name("clientVersion")
        stringAdapter.toJson(writer, value_.clientVersion)
        writer.endObject()
    }
}
