/*
 * Converts the JSON response of GetMediaVideosQuery into its Kotlin model and back, with one
 * nested adapter per object level. Data reads the get_media_videos object through
 * Get_media_videos, which reads an optional list of results through Result, and Result then passes
 * the same JSON object to the video fragment adapter. Each fromJson loops over selectName until it
 * returns something other than its single known index 0, then builds the model, and each toJson
 * writes the same field names in the same order. Result depends on its caller wrapping it with
 * obj(true) so that its reader can be rewound.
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
import cz.valnovia.sport.zetko.GetMediaVideosQuery
import cz.valnovia.sport.zetko.fragment.VideoFragmentImpl_ResponseAdapter

object GetMediaVideosQuery_ResponseAdapter {
  object Data : Adapter<GetMediaVideosQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_media_videos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMediaVideosQuery.Data {
      var _get_media_videos: GetMediaVideosQuery.Get_media_videos? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_media_videos = Get_media_videos.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // get_media_videos is required: if the key never appeared, missingField throws instead of
      // building Data with a null field.
      return GetMediaVideosQuery.Data(
        get_media_videos = _get_media_videos ?: missingField(reader, "get_media_videos")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaVideosQuery.Data
    ) {
      writer.name("get_media_videos")
      Get_media_videos.obj().toJson(writer, customScalarAdapters, value.get_media_videos)
    }
  }

  object Get_media_videos : Adapter<GetMediaVideosQuery.Get_media_videos> {
    val RESPONSE_NAMES: List<String> = listOf("results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaVideosQuery.Get_media_videos {
      var _results: List<GetMediaVideosQuery.Result>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true in obj(true) buffers each result object so that Result.fromJson can rewind
          // it; nullable() accepts a JSON null list, and because there is no missingField check,
          // an absent key also leaves results null.
          0 -> _results =
              Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetMediaVideosQuery.Get_media_videos(
        results = _results
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaVideosQuery.Get_media_videos
    ) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.results)
    }
  }

  object Result : Adapter<GetMediaVideosQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetMediaVideosQuery.Result {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is picked out here; the loop stops as soon as selectName returns
          // anything other than 0.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment is read from the same object, so go back to its start
      reader.rewind()
      // The fragment adapter reads its own fields from the rewound object, so one JSON object
      // fills both __typename and videoFragment.
      val _videofragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader,
          customScalarAdapters)
      return GetMediaVideosQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = _videofragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetMediaVideosQuery.Result
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, matching how
      // fromJson reads both from one object.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters,
          value.videoFragment)
    }
  }
}
