/*
 * Converts the video-list query's JSON response to and from its data classes, nested as Data, then
 * Get_videoagregator_videos, then a list of Result entries. Each fromJson reads names through
 * selectName against its RESPONSE_NAMES, stores the matching value and stops at the first name
 * outside that list. Result reads __typename first, rewinds and then lets the fragment adapter
 * read the same object again. Its toJson writes the fields into the same open object in the same
 * order.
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
import cz.valnovia.sport.zetko.GetVideoagregatorVideosQuery
import cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragmentImpl_ResponseAdapter

object GetVideoagregatorVideosQuery_ResponseAdapter {

  /**
   * @return a [Adapter] for the type [GetVideoagregatorVideosQuery.Data]
   */
  object Data : Adapter<GetVideoagregatorVideosQuery.Data> {
    /**
     * Names are matched by their index in this list, so index 0 in the when below must stay in
     * step with this order.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "get_videoagregator_videos"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetVideoagregatorVideosQuery.Data {
      var get_videoagregator_videos: GetVideoagregatorVideosQuery.Get_videoagregator_videos? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both the wrapper object and its value may be null, so an explicit JSON null yields a
          // null field rather than an error.
          0 -> get_videoagregator_videos =
              Get_videoagregator_videos.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetVideoagregatorVideosQuery.Data(
        get_videoagregator_videos = get_videoagregator_videos
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVideoagregatorVideosQuery.Data
    ) {
      // The field is always written, even when its value is null, so the output keeps the same
      // shape as the response that was read.
      writer.name("get_videoagregator_videos")
      Get_videoagregator_videos.obj().nullable().toJson(writer, customScalarAdapters,
          value.get_videoagregator_videos)
    }
  }

  /**
   * @return a [Adapter] for the type [GetVideoagregatorVideosQuery.Get_videoagregator_videos]
   */
  object Get_videoagregator_videos : Adapter<GetVideoagregatorVideosQuery.Get_videoagregator_videos> {
    val RESPONSE_NAMES: List<String> = listOf(
      "results"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetVideoagregatorVideosQuery.Get_videoagregator_videos {
      var results: List<GetVideoagregatorVideosQuery.Result?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself and each of its elements may be null. obj(true) asks for every entry
          // to be buffered, which the rewind inside Result.fromJson relies on.
          0 -> results = Result.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetVideoagregatorVideosQuery.Get_videoagregator_videos(
        results = results
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVideoagregatorVideosQuery.Get_videoagregator_videos
    ) {
      writer.name("results")
      Result.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * @return a [Adapter] for the type [GetVideoagregatorVideosQuery.Result]
   */
  object Result : Adapter<GetVideoagregatorVideosQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetVideoagregatorVideosQuery.Result {
      // Stays null if the response has no __typename, which leads to the missingField call below.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object, because the loop above has already read
      // past the fields the fragment needs.
      reader.rewind()
      val videoVideoSchemaFragment = VideoVideoSchemaFragmentImpl_ResponseAdapter.VideoVideoSchemaFragment.fromJson(reader, customScalarAdapters)
      return GetVideoagregatorVideosQuery.Result(
        videoVideoSchemaFragment = videoVideoSchemaFragment,
        __typename = __typename ?: missingField(reader, "__typename")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetVideoagregatorVideosQuery.Result
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new object is opened here, so the fragment's fields are written next to __typename in
      // the same JSON object.
      VideoVideoSchemaFragmentImpl_ResponseAdapter.VideoVideoSchemaFragment.toJson(writer, customScalarAdapters, value.videoVideoSchemaFragment)
    }
  }
}
