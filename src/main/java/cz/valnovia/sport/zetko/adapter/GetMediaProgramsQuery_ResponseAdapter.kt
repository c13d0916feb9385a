/*
 * Converts the JSON response of GetMediaProgramsQuery into its Kotlin data classes and back.
 * Parsing runs top-down: Data reads get_media_programs through Get_media_programs, which reads
 * metadata through Metadata and each element of results through Result. Result then hands the
 * whole element again to the program fragment adapter. Each fromJson keeps one local per field,
 * fills it as selectName reports names from RESPONSE_NAMES, and builds the object once the loop
 * ends. Each toJson writes the same fields in list order.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetMediaProgramsQuery
import cz.valnovia.sport.zetko.fragment.ProgramFragmentImpl_ResponseAdapter

object GetMediaProgramsQuery_ResponseAdapter {
  object Data : Adapter<GetMediaProgramsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsQuery.Data {
      var _get_media_programs: GetMediaProgramsQuery.Get_media_programs? = null
      while(true) {
         // selectName gives the position of the next name in RESPONSE_NAMES; 0 is
         // get_media_programs, and any other value breaks out and ends the read of this object.
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_media_programs = Get_media_programs.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The local stays null unless the name was seen, and missingField then fails the parse
      // instead of building Data.
      return GetMediaProgramsQuery.Data(
        get_media_programs = _get_media_programs ?: missingField(reader, "get_media_programs")
      )
    }

    /**
     * The order of names here fixes the indices that the when branches match on.
     */
    val RESPONSE_NAMES: List<String> = listOf("get_media_programs")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsQuery.Data) {
      writer.name("get_media_programs")
      Get_media_programs.obj().toJson(writer, customScalarAdapters, value.get_media_programs)
    }
  }

  object Get_media_programs : Adapter<GetMediaProgramsQuery.Get_media_programs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsQuery.Get_media_programs {
      var _metadata: GetMediaProgramsQuery.Metadata? = null
      var _results: List<GetMediaProgramsQuery.Result>? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that Result.fromJson can rewind it; results may be
          // absent or null and then stays null.
          1 -> _results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only metadata is checked with missingField; results is passed through as read, so a
      // response without results gives a null list rather than an error.
      return GetMediaProgramsQuery.Get_media_programs(
        metadata = _metadata ?: missingField(reader, "metadata"),
        results = _results
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsQuery.Get_media_programs) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  object Metadata : Adapter<GetMediaProgramsQuery.Metadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsQuery.Metadata {
      var _totalCount: Int? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // totalCount is nullable, so a missing value and an explicit null both end as null and
          // never fail the parse.
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaProgramsQuery.Metadata(
        totalCount = _totalCount
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsQuery.Metadata) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Result : Adapter<GetMediaProgramsQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsQuery.Result {
      var __typename: String? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      // The rewind works only because Get_media_programs reads each element with obj(true), which
      // buffers it; the fragment adapter then sees every field, including ones the loop above
      // skipped.
      val programFragment = ProgramFragmentImpl_ResponseAdapter.ProgramFragment.fromJson(reader, customScalarAdapters)

      // __typename is checked after the fragment is parsed, so a missing type name fails only once
      // the fragment read has finished.
      return GetMediaProgramsQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        programFragment = programFragment
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here: the fragment's fields go into the same JSON object right
      // after __typename, mirroring how fromJson reads both from one element.
      ProgramFragmentImpl_ResponseAdapter.ProgramFragment.toJson(writer, customScalarAdapters, value.programFragment)
    }
  }
}
