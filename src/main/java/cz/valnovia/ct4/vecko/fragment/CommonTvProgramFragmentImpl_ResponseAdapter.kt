/*
 * Converts between JSON and the CommonTvProgramFragment data class in both directions, using
 * Apollo's adapters field by field. fromJson reads name/value pairs in whatever order they arrive
 * into local nullable holders, then builds the data class, so any field order in the response
 * works. toJson writes the same fourteen fields in a fixed order, each with its matching adapter.
 * Neither method opens or closes the JSON object, so callers must do that around them.
 */
package cz.valnovia.ct4.vecko.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CommonTvProgramFragmentImpl_ResponseAdapter {
  object CommonTvProgramFragment :
      Adapter<cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment> {
    /**
     * Each name's position is the index that selectName returns, and the when branches in fromJson
     * are keyed on those indexes. Adding, removing or reordering a name therefore means
     * renumbering the branches; for example, "length" sits at 5 and is read by branch 5.
     */
    val RESPONSE_NAMES: List<String> = listOf("idec", "startTime", "title", "description",
        "imageUrl", "length", "isPlayableNow", "playableFrom", "playableTo", "liveOnly", "start",
        "end", "aboveTitle", "playable")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment {
      // Every holder starts as null, even for fields the data class requires, so that a missing
      // key can be detected afterwards; a key seen twice simply overwrites the earlier value.
      var idec: String? = null
      var startTime: String? = null
      var title: String? = null
      var description: String? = null
      var imageUrl: String? = null
      var length: Int? = null
      var isPlayableNow: Boolean? = null
      var playableFrom: Any? = null
      var playableTo: Any? = null
      var liveOnly: Boolean? = null
      var start: Any? = null
      var end: Any? = null
      var aboveTitle: String? = null
      var playable: Boolean? = null
      // Loops until selectName yields an index that has no branch; each matched branch consumes
      // exactly one value, which leaves the reader at the next name.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> idec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> startTime = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> length = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> isPlayableNow = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> playableFrom = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> playableTo = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          9 -> liveOnly = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // start and end are read with AnyAdapter, so they hold whatever JSON value was sent
          // rather than a typed date or string.
          10 -> start = AnyAdapter.fromJson(reader, customScalarAdapters)
          11 -> end = AnyAdapter.fromJson(reader, customScalarAdapters)
          12 -> aboveTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> playable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are unwrapped with !!, so a response lacking startTime, title, length,
      // isPlayableNow, liveOnly, start or end throws a NullPointerException here. For example, a
      // program object without "title" leaves title null and fails on title!!, while missing
      // optional fields pass through as null.
      return cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment(
        idec = idec,
        startTime = startTime!!,
        title = title!!,
        description = description,
        imageUrl = imageUrl,
        length = length!!,
        isPlayableNow = isPlayableNow!!,
        playableFrom = playableFrom,
        playableTo = playableTo,
        liveOnly = liveOnly!!,
        start = start!!,
        end = end!!,
        aboveTitle = aboveTitle,
        playable = playable
      )
    }

    /**
     * Writes each field under its own name, including nulls for the optional ones, so the output
     * carries every key listed in RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragment,
    ) {
      writer.name("idec")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.idec)
      writer.name("startTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("length")
      IntAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("isPlayableNow")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayableNow)
      writer.name("playableFrom")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.playableFrom)
      writer.name("playableTo")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.playableTo)
      writer.name("liveOnly")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.liveOnly)
      writer.name("start")
      AnyAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      AnyAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("aboveTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.aboveTitle)
      writer.name("playable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playable)
    }
  }
}
