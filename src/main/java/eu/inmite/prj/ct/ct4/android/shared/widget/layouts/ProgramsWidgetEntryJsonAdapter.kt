/*
 * Converts between JSON objects and ProgramsWidgetEntry with Moshi. The constructor resolves three
 * delegate adapters once from the given Moshi instance. fromJson streams the object's fields,
 * matches each name against a fixed option table, and builds the entry only after the object ends
 * and every required field has been seen. toJson writes all six fields in declaration order
 * through the same delegates. id, the two broadcast times and title are required and non-null,
 * while section and channelId may be absent or null.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProgramsWidgetEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProgramsWidgetEntry>() {
    /**
     * Option positions are the indices that the when in fromJson switches on, so reordering these
     * names would route values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "broadcastTimeStart",
            "broadcastTimeEnd",
            "title",
            "section",
            "channelId",
        )

    /**
     * One Int adapter serves id and both broadcast times; the trailing name is only used by Moshi
     * to label errors.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Resolved the same way as stringAdapter; the difference is that a null result is kept here
     * instead of rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "section",
        )

    override fun toString(): String = "GeneratedJsonAdapter(ProgramsWidgetEntry)"

    override fun fromJson(reader: JsonReader): ProgramsWidgetEntry {
        reader.beginObject()
        // Each field starts as null so that, after the loop, a missing key can be told apart from
        // one that was present.
        var id: Int? = null
        var broadcastTimeStart: Int? = null
        var broadcastTimeEnd: Int? = null
        var title: String? = null
        var section: String? = null
        var channelId: String? = null
        while (reader.hasNext()) {
            // A known name returns its option index and is consumed; if a key repeats, the later
            // value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails at once with unexpectedNull,
                // while an absent field fails after the loop with missingProperty.
                0 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    broadcastTimeStart =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "broadcastTimeStart",
                                "broadcastTimeStart",
                                reader,
                            )
                }

                2 -> {
                    broadcastTimeEnd =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "broadcastTimeEnd",
                                "broadcastTimeEnd",
                                reader,
                            )
                }

                3 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                }

                4 -> {
                    // section and channelId accept either null or absence, and both leave the
                    // field null.
                    section = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    channelId =
                        nullableStringAdapter
                            .fromJson(
                                reader,
                            )
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name is skipped first
                    // and then its value, which may be any nested structure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in declaration order, so an object missing both id and title
        // reports id.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (broadcastTimeStart == null) {
            throw Util.missingProperty(
                "broadcastTimeStart",
                "broadcastTimeStart",
                reader,
            )
        }
        if (broadcastTimeEnd == null) {
            throw Util.missingProperty(
                "broadcastTimeEnd",
                "broadcastTimeEnd",
                reader,
            )
        }
        if (title == null) throw Util.missingProperty("title", "title", reader)
        return ProgramsWidgetEntry(
            id = id,
            broadcastTimeStart = broadcastTimeStart,
            broadcastTimeEnd = broadcastTimeEnd,
            title = title,
            section = section,
            channelId = channelId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ProgramsWidgetEntry?,
    ) {
        // A null entry is rejected here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Output field order matches the class; fromJson reads by name, so it does not depend on
        // this order.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("broadcastTimeStart")
        intAdapter.toJson(writer, value.broadcastTimeStart)
        writer.name("broadcastTimeEnd")
        intAdapter.toJson(writer, value.broadcastTimeEnd)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("section")
        nullableStringAdapter.toJson(writer, value.section)
        writer.name("channelId")
        nullableStringAdapter.toJson(writer, value.channelId)
        writer.endObject()
    }
}
