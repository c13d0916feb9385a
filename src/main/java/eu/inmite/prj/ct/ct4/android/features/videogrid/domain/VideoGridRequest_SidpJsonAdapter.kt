/*
 * Converts VideoGridRequest.Sidp to and from a JSON object with the keys title, programmeIds,
 * channelId and showAsPodcast. fromJson matches each key by its position in options, skips unknown
 * keys, and tracks in mask0 which defaulted properties were read. When one of them is missing, it
 * builds the object through the synthetic defaults constructor, which is cached in constructorRef
 * after the first lookup. programmeIds is required, while title and channelId share one nullable
 * string adapter.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [VideoGridRequest.Sidp].
 */
public class VideoGridRequest_SidpJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoGridRequest.Sidp>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "programmeIds",
            "channelId", "showAsPodcast")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Built from a parameterized List<String> type, so Moshi converts each element as a String.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "programmeIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showAsPodcast")

    @Volatile
    private var constructorRef: Constructor<VideoGridRequest.Sidp>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("VideoGridRequest.Sidp").append(')') }

    public override fun fromJson(reader: JsonReader): VideoGridRequest.Sidp {
        var title: String? = null
        var programmeIds: List<String>? = null
        var channelId: String? = null
        var showAsPodcast: Boolean? = false
        // Starts with all bits set; reading title clears bit 0 and reading showAsPodcast clears
        // bit 3, matching their constructor parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                1 -> {
                    // An explicit JSON null fails here, which is separate from the missingProperty
                    // error thrown after the loop when the key is absent.
                    programmeIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programmeIds",
                            "programmeIds", reader)
                }
                // No bit is cleared for channelId, so an absent key leaves it null without
                // changing the mask.
                2 -> channelId = nullableStringAdapter.fromJson(reader)
                3 -> {
                    showAsPodcast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAsPodcast",
                            "showAsPodcast", reader)
                    mask0 = mask0 and (0xfffffff7).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff6 is -1 with bits 0 and 3 cleared, so this holds only when both title and
        // showAsPodcast were present; for example, title alone gives 0xfffffffe and takes the else
        // branch.
        if (mask0 == 0xfffffff6.toInt()) {
            return VideoGridRequest.Sidp(
                title = title,
                programmeIds = programmeIds ?: throw Util.missingProperty("programmeIds",
                        "programmeIds", reader),
                channelId = channelId,
                showAsPodcast = showAsPodcast!!,
            )
        } else {
            // The parameter types must match the synthetic constructor exactly: the four
            // properties, then the Int mask, then the marker class; the result is stored for later
            // calls.
            val localConstructorRef = this.constructorRef ?:
                    VideoGridRequest.Sidp::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructorRef.newInstance(
                title,
                programmeIds ?: throw Util.missingProperty("programmeIds", "programmeIds", reader),
                channelId,
                showAsPodcast,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null value instead of writing a JSON null. Every key is written, including a
     * null title or channelId, subject to the writer's own null handling.
     */
    public override fun toJson(writer: JsonWriter, value_: VideoGridRequest.Sidp?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("programmeIds")
        listOfStringAdapter.toJson(writer, value_.programmeIds)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("showAsPodcast")
        booleanAdapter.toJson(writer, value_.showAsPodcast)
        writer.endObject()
    }

}
