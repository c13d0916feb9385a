/*
 * Converts VideoGridRequest.Manual to and from a JSON object with the keys title, payloadKey and
 * showAsPodcast, using one Moshi adapter per property type. fromJson reads the keys in any order
 * and records in a bit mask which defaulted properties were present. It then calls either the
 * primary constructor or the synthetic defaults constructor, which it looks up once and caches.
 * toJson writes all three keys in a fixed order.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [VideoGridRequest.Manual].
 */
public class VideoGridRequest_ManualJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<VideoGridRequest.Manual>() {
    /**
     * Each name's index here is what selectName returns (0 title, 1 payloadKey, 2 showAsPodcast),
     * and the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "payloadKey",
            "showAsPodcast")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "payloadKey")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showAsPodcast")

    /**
     * Caches the reflective lookup of the defaults constructor; volatile so other threads see the
     * stored value, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VideoGridRequest.Manual>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("VideoGridRequest.Manual").append(')') }

    public override fun fromJson(reader: JsonReader): VideoGridRequest.Manual {
        var title: String? = null
        var payloadKey: String? = null
        var showAsPodcast: Boolean? = false
        // A set bit i means parameter i was not read and takes its default; starting at -1 marks
        // every parameter as absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0xfffffffe).toInt()
                }
                // payloadKey clears no bit because it has no default: a JSON null throws here, and
                // an absent key throws missingProperty after the loop.
                1 -> payloadKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payloadKey",
                        "payloadKey", reader)
                2 -> {
                    showAsPodcast = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAsPodcast",
                            "showAsPodcast", reader)
                    mask0 = mask0 and (0xfffffffb).toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when bits 0 and 2 were both cleared, meaning title and showAsPodcast
        // were both read; for example, with title missing the mask stays 0xfffffffb and the else
        // branch runs.
        if (mask0 == 0xfffffffa.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return VideoGridRequest.Manual(
                title = title,
                payloadKey = payloadKey ?: throw Util.missingProperty("payloadKey", "payloadKey",
                        reader),
                showAsPodcast = showAsPodcast!!,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = this.constructorRef ?:
                    VideoGridRequest.Manual::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The synthetic constructor takes the mask plus a null marker and uses defaults for
            // the set bits; an absent showAsPodcast is passed as false but then ignored.
            return localConstructorRef.newInstance(
                title,
                payloadKey ?: throw Util.missingProperty("payloadKey", "payloadKey", reader),
                showAsPodcast,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: VideoGridRequest.Manual?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("payloadKey")
        stringAdapter.toJson(writer, value_.payloadKey)
        writer.name("showAsPodcast")
        booleanAdapter.toJson(writer, value_.showAsPodcast)
        writer.endObject()
    }

}
