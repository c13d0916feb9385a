/*
 * Converts the JSON response of GetMediaVideoByIdQuery into its Kotlin data classes and back. Data
 * reads get_media_videos_id, whose only field is the results list. Each element of that list is
 * parsed by Result, which reads __typename and then rewinds so the video fragment adapter parses
 * the same element. toJson walks the same path and writes fields in the order of each
 * RESPONSE_NAMES list.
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
import cz.valnovia.sport.zetko.GetMediaVideoByIdQuery
import cz.valnovia.sport.zetko.fragment.VideoFragmentImpl_ResponseAdapter

object GetMediaVideoByIdQuery_ResponseAdapter {
  object Data : Adapter<GetMediaVideoByIdQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaVideoByIdQuery.Data {
      var _get_media_videos_id: GetMediaVideoByIdQuery.Get_media_videos_id? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // 0 is the only known index; any other value from selectName ends the loop.
          0 -> _get_media_videos_id = Get_media_videos_id.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without get_media_videos_id fails here through missingField rather than
      // yielding null.
      return GetMediaVideoByIdQuery.Data(
        get_media_videos_id = _get_media_videos_id ?: missingField(reader, "get_media_videos_id")
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("get_media_videos_id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaVideoByIdQuery.Data) {
      writer.name("get_media_videos_id")
      Get_media_videos_id.obj().toJson(writer, customScalarAdapters, value.get_media_videos_id)
    }
  }

  object Get_media_videos_id : Adapter<GetMediaVideoByIdQuery.Get_media_videos_id> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaVideoByIdQuery.Get_media_videos_id {
      var _results: List<GetMediaVideoByIdQuery.Result>? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that Result.fromJson can rewind it; results may be
          // null or absent and then stays null.
          0 -> _results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // results is the only field and is nullable, so an empty get_media_videos_id object parses
      // to results = null without error.
      return GetMediaVideoByIdQuery.Get_media_videos_id(
        results = _results
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("results")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaVideoByIdQuery.Get_media_videos_id) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  object Result : Adapter<GetMediaVideoByIdQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaVideoByIdQuery.Result {
      var __typename: String? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment fields are read from the same object again
      reader.rewind()
      // VideoFragment reads from the start of the element; the rewind above depends on
      // Get_media_videos_id buffering the element with obj(true).
      val videoFragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader, customScalarAdapters)

      return GetMediaVideoByIdQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = videoFragment
      )
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMediaVideoByIdQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are appended to the object that already holds __typename; no nested
      // object is written.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters, value.videoFragment)
    }
  }
}
