/*
 * Converts one NewsItemEntry to and from a JSON object with the keys id, title, published and
 * localImagePath, delegating each value to a Moshi adapter resolved once in the constructor.
 * Reading collects fields into nullable locals, then builds the entry and fails if id or title
 * never appeared; writing emits all four keys in fixed order.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON (Moshi) serializace/deserializace zaznamu novinky.
 */
class NewsItemEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsItemEntry>() {
    /**
     * Key order must match the when branches in fromJson: selectName returns 0 for id through 3
     * for localImagePath, and -1 for any other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "published", "localImagePath")

    /**
     * Primitive int adapter, so a JSON null for id is reported through unexpectedNull instead of
     * being accepted.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "published")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "localImagePath")

    override fun toString(): String = "GeneratedJsonAdapter(${"NewsItemEntry"})"

    override fun fromJson(reader: JsonReader): NewsItemEntry {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        var published: Int? = null
        var localImagePath: String? = null

        // Keys may arrive in any order; a repeated key simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> published = nullableIntAdapter.fromJson(reader)
                3 -> localImagePath = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in
                    // stored JSON do not stop reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // published and localImagePath stay null when absent, while a missing id or title throws
        // missingProperty.
        return NewsItemEntry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            published = published,
            localImagePath = localImagePath
        )
    }

    override fun toJson(writer: JsonWriter, value_: NewsItemEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id").also { intAdapter.toJson(writer, value_.id) }
        writer.name("title").also { stringAdapter.toJson(writer, value_.title) }
        writer.name("published").also { nullableIntAdapter.toJson(writer, value_.published) }
        writer.name("localImagePath").also { nullableStringAdapter.toJson(writer, value_.localImagePath) }
        writer.endObject()
    }

}
