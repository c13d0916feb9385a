/*
 * Reads and writes the video component. The outer adapter handles an optional title and video, and
 * the Video adapter reads the type name and rewinds. It then hands the same object to the video
 * fragment adapter. When writing, it puts that fragment's fields in the same object beside the
 * type name.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ComponentVideoFragmentImpl_ResponseAdapter {
  object ComponentVideoFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentVideoFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentVideoFragment {
      var title: String? = null
      var video: cz.valnovia.sport.zetko.fragment.ComponentVideoFragment.Video? = null

      // Runs until selectName returns something other than 0 or 1. Missing fields stay null, so
      // {"title": "Goal"} yields that title and a null video.
      while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the video object so the Video adapter can rewind over it; a JSON null
        // gives a null video.
        1 -> video = Video.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentVideoFragment(
        title = title,
        video = video
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentVideoFragment
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("video")
      // The nullable wrapper writes a JSON null when the video is null, so the "video" name always
      // gets a value.
      Video.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)

    }

    /**
     * Positions in this list are the branch numbers used in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "video")
  }

  object Video : Adapter<cz.valnovia.sport.zetko.fragment.ComponentVideoFragment.Video> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentVideoFragment.Video {
      var __typename: String? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // This runs after the rewind, so the fragment adapter sees the object's fields from the
      // start, __typename included.
      val videoFragment: VideoFragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader, customScalarAdapters)

      // missingField ends parsing when the object held no __typename.
      return cz.valnovia.sport.zetko.fragment.ComponentVideoFragment.Video(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = videoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentVideoFragment.Video
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters, value.videoFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
