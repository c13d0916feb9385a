/*
 * Turns the JSON response of GetMediaProgramsByIdQuery into its Data object and back, with one
 * nested Apollo adapter per level. Data reads get_media_programs_id through Get_media_programs_id,
 * which reads the results list through Result. Each Result notes __typename and then hands the
 * same item to the shared ProgramFragment adapter. toJson walks the same path in the same order.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.GetMediaProgramsByIdQuery
import cz.valnovia.sport.zetko.fragment.ProgramFragmentImpl_ResponseAdapter

object GetMediaProgramsByIdQuery_ResponseAdapter {

  object Data : Adapter<GetMediaProgramsByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByIdQuery.Data {
      var _get_media_programs_id: GetMediaProgramsByIdQuery.Get_media_programs_id? = null

      while (true) {
        // Each key found at index 0 of RESPONSE_NAMES is read, and any other result from
        // selectName ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_media_programs_id = Get_media_programs_id.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The top-level field is required: if its key never appeared, missingField throws instead of
      // a Data with a null field being built.
      val get_media_programs_id = _get_media_programs_id ?: missingField(reader, "get_media_programs_id")
      return GetMediaProgramsByIdQuery.Data(
        get_media_programs_id = get_media_programs_id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByIdQuery.Data) {
      writer.name("get_media_programs_id")
      Get_media_programs_id.obj().toJson(writer, customScalarAdapters, value.get_media_programs_id)
    }

    val RESPONSE_NAMES = listOf<String>(
      "get_media_programs_id"
    )
  }

  object Get_media_programs_id : Adapter<GetMediaProgramsByIdQuery.Get_media_programs_id> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByIdQuery.Get_media_programs_id {
      var _results: List<GetMediaProgramsByIdQuery.Result>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list item so Result.fromJson can rewind it; a JSON null for
          // results is accepted by nullable() and kept as null.
          0 -> _results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here, so an absent results key gives null just like an
      // explicit null.
      val results = _results
      return GetMediaProgramsByIdQuery.Get_media_programs_id(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByIdQuery.Get_media_programs_id) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    val RESPONSE_NAMES = listOf<String>(
      "results"
    )
  }

  object Result : Adapter<GetMediaProgramsByIdQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaProgramsByIdQuery.Result {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment fields are read from the same object again
      reader.rewind()
      // After the rewind, the fragment adapter reads the same buffered item again from its first
      // key, which only works because items were read with obj(true).
      val programFragment = ProgramFragmentImpl_ResponseAdapter.ProgramFragment.fromJson(reader, customScalarAdapters)
      // The typename is checked only after the fragment is read, so an item without __typename
      // throws after that second pass.
      val __typename_ = __typename ?: missingField(reader, "__typename")
      return GetMediaProgramsByIdQuery.Result(__typename_,
        programFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaProgramsByIdQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes into the same JSON object right after __typename, with no nested key
      // of its own.
      ProgramFragmentImpl_ResponseAdapter.ProgramFragment.toJson(writer, customScalarAdapters, value.programFragment)
    }

    val RESPONSE_NAMES = listOf<String>(
      "__typename"
    )
  }
}
