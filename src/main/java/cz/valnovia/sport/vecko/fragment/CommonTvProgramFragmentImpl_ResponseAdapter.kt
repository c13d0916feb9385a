/*
 * Converts between a JSON response object and CommonTvProgramFragment, one field at a time, using
 * Apollo's built-in scalar adapters. fromJson reads names in whatever order the reader gives them
 * into local nullable slots, then builds the data class and calls missingField for any required
 * field that was never set. toJson goes the other way, writing each property as a name followed by
 * its value. Only the reading side uses RESPONSE_NAMES: each entry's position is the index that a
 * when branch matches, so the list and the branches must change together.
 */
package cz.valnovia.sport.vecko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CommonTvProgramFragmentImpl_ResponseAdapter {
  /**
   * Holds no state apart from RESPONSE_NAMES, so one instance serves every read and write.
   */
  object CommonTvProgramFragment : Adapter<cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment> {
    /**
     * The position of each name here is the value selectName returns for it, so "length" is index
     * 7 and lands in the 7 branch; reordering the entries without renumbering the branches would
     * put values in the wrong slots.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "idec",
        "sidp",
        "title",
        "episodeTitle",
        "aboveTitle",
        "description",
        "imageUrl",
        "length",
        "start",
        "end",
        "startTime",
        "playableFrom",
        "playableTo",
        "isPlayableNow",
        "liveOnly",
        "playable"
    )

    /**
     * Calls neither beginObject nor endObject, so the caller handles the enclosing object. Field
     * order in the JSON does not matter, and if a name repeats, the later value replaces the
     * earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment {
      // Every slot starts as null, so after the loop a null means the name never appeared or, for
      // an optional field, arrived as JSON null.
      var __idec: String? = null
      var __sidp: String? = null
      var __title: String? = null
      var __episodeTitle: String? = null
      var __aboveTitle: String? = null
      var __description: String? = null
      var __imageUrl: String? = null
      var __length: Int? = null
      var __start: Any? = null
      var __end: Any? = null
      var __startTime: String? = null
      var __playableFrom: Any? = null
      var __playableTo: Any? = null
      var __isPlayableNow: Boolean? = null
      var __liveOnly: Boolean? = null
      var __playable: Boolean? = null
      // Keeps reading until selectName yields a value outside 0..15, which the else branch turns
      // into the loop's exit.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Optional fields use the Nullable adapters and keep a JSON null as null; required
          // fields use the non-null adapters.
          0 -> __idec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __sidp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> __episodeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> __aboveTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> __description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> __imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> __length = IntAdapter.fromJson(reader, customScalarAdapters)
          // start and end go through AnyAdapter, so whatever JSON value arrives is stored untyped
          // as Any.
          8 -> __start = AnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> __end = AnyAdapter.fromJson(reader, customScalarAdapters)
          10 -> __startTime = StringAdapter.fromJson(reader, customScalarAdapters)
          11 -> __playableFrom = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> __playableTo = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          13 -> __isPlayableNow = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> __liveOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> __playable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A required field that is still null falls back to missingField, so a response without, for
      // example, length stops here rather than producing a fragment with a made-up value; optional
      // fields pass through as read, null included.
      return cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment(
        idec = __idec,
        sidp = __sidp,
        title = __title ?: missingField(reader, "title"),
        episodeTitle = __episodeTitle,
        aboveTitle = __aboveTitle,
        description = __description,
        imageUrl = __imageUrl,
        length = __length ?: missingField(reader, "length"),
        start = __start ?: missingField(reader, "start"),
        end = __end ?: missingField(reader, "end"),
        startTime = __startTime ?: missingField(reader, "startTime"),
        playableFrom = __playableFrom,
        playableTo = __playableTo,
        isPlayableNow = __isPlayableNow ?: missingField(reader, "isPlayableNow"),
        liveOnly = __liveOnly ?: missingField(reader, "liveOnly"),
        playable = __playable
      )
    }

    /**
     * Writes name/value pairs only, in the same order as RESPONSE_NAMES; the caller must open and
     * close the enclosing object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.vecko.fragment.CommonTvProgramFragment
    ) {
      // Every property is written, even when null, because the Nullable adapters emit a JSON null
      // instead of skipping the name.
      writer.name("idec")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.idec)
      writer.name("sidp")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sidp)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("episodeTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.episodeTitle)
      writer.name("aboveTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.aboveTitle)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("start")
      AnyAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      AnyAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("startTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("playableFrom")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.playableFrom)
      writer.name("playableTo")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.playableTo)
      writer.name("isPlayableNow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayableNow)
      writer.name("liveOnly")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.liveOnly)
      writer.name("playable")
      // playable is the last pair; any field added to the data class needs a matching write here,
      // an entry in RESPONSE_NAMES and a branch in fromJson.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playable)
    }
  }
}
