/*
 * Parses and writes the JSON response of GetMediaProgramsByStatusQuery, a page of programs plus
 * paging metadata. Data reads get_media_programs through Get_media_programs, which fills results
 * via Result and metadata via Metadata. Each Result reads __typename, rewinds, and passes the same
 * item to the shared ProgramFragment adapter. The toJson methods write keys in the order of each
 * RESPONSE_NAMES list.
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

import cz.valnovia.sport.zetko.GetMediaProgramsByStatusQuery
import cz.valnovia.sport.zetko.fragment.ProgramFragmentImpl_ResponseAdapter

object GetMediaProgramsByStatusQuery_ResponseAdapter {

  object Data : Adapter<GetMediaProgramsByStatusQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByStatusQuery.Data {
      var _get_media_programs: GetMediaProgramsByStatusQuery.Get_media_programs? = null

      while (true) {
        // The loop reads each known key, and any index other than 0 from selectName ends it; if a
        // key repeats, the value read last wins.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_media_programs = Get_media_programs.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // get_media_programs is required, so if it is absent, missingField throws.
      val get_media_programs = _get_media_programs ?: missingField(reader, "get_media_programs")
      return GetMediaProgramsByStatusQuery.Data(
        get_media_programs = get_media_programs
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByStatusQuery.Data) {
      writer.name("get_media_programs")
      Get_media_programs.obj().toJson(writer, customScalarAdapters, value.get_media_programs)
    }

    val RESPONSE_NAMES = listOf<String>(
      "get_media_programs"
    )
  }

  object Get_media_programs : Adapter<GetMediaProgramsByStatusQuery.Get_media_programs> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByStatusQuery.Get_media_programs {
      var _results: List<GetMediaProgramsByStatusQuery.Result>? = null
      var _metadata: GetMediaProgramsByStatusQuery.Metadata? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The two keys may come in any order, because selectName reports which one was found;
          // results uses obj(true) so Result can rewind each item.
          0 -> _results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val results = _results
      // Unlike results, metadata is required: a response with results but no metadata key throws
      // here.
      val metadata = _metadata ?: missingField(reader, "metadata")
      return GetMediaProgramsByStatusQuery.Get_media_programs(
        results = results,
        metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByStatusQuery.Get_media_programs) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)
    }

    val RESPONSE_NAMES = listOf<String>(
      "results",
      "metadata"
    )
  }

  /**
   * Reads the paging numbers of one page; all three are nullable Ints and none is checked, so a
   * missing key and a JSON null both give null.
   */
  object Metadata : Adapter<GetMediaProgramsByStatusQuery.Metadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByStatusQuery.Metadata {
      var _page: Int? = null
      var _pageSize: Int? = null
      var _totalCount: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _page = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"page": 1} gives page = 1 with pageSize and totalCount null, and toJson then
      // writes all three keys, with nulls for the last two.
      val page = _page
      val pageSize = _pageSize
      val totalCount = _totalCount
      return GetMediaProgramsByStatusQuery.Metadata(
        page = page,
        pageSize = pageSize,
        totalCount = totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByStatusQuery.Metadata) {
      writer.name("page")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.page)
      writer.name("pageSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }

    /**
     * The index of each name here is the branch number used in fromJson, so reordering this list
     * means reordering the when branches.
     */
    val RESPONSE_NAMES = listOf<String>(
      "page",
      "pageSize",
      "totalCount"
    )
  }

  object Result : Adapter<GetMediaProgramsByStatusQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByStatusQuery.Result {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // The rewind restarts the buffered item so the fragment adapter reads it from its first key;
      // without the buffering from obj(true), this pass could not happen.
      val programFragment = ProgramFragmentImpl_ResponseAdapter.ProgramFragment.fromJson(reader, customScalarAdapters)
      // __typename is required and is checked only after the fragment pass, so an item that lacks
      // it still throws.
      val __typename_ = __typename ?: missingField(reader, "__typename")
      return GetMediaProgramsByStatusQuery.Result(__typename_,
        programFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByStatusQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object after __typename, not under a key of their
      // own.
      ProgramFragmentImpl_ResponseAdapter.ProgramFragment.toJson(writer, customScalarAdapters, value.programFragment)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }
}
