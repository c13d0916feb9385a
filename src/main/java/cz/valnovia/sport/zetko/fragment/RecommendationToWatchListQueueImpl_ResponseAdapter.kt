/*
 * Converts the recommendation queue fragment between JSON and its Kotlin classes, with one adapter
 * object for each class. The top adapter reads the queue's fields by name and passes each nested
 * list to a child adapter, wrapped as a nullable list of nullable objects. Video entries go one
 * level deeper: Video1 reads __typename, then rewinds so the shared video fragment adapter can
 * read the same object again. Writing walks the same tree in a fixed field order. When reading,
 * only title and __typename are required; every other field stays null if it is absent.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RecommendationToWatchListQueueImpl_ResponseAdapter {
  object RecommendationToWatchListQueue :
      Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue> {
    /**
     * fromJson's when branches are keyed on the indices selectName returns from this list. Adding
     * or reordering a name means renumbering those branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "mode", "programmeIds", "videoAmount",
        "videos", "tags", "sections", "channel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue {
      // Each field starts null and keeps the last value read for its key, so a repeated key
      // overwrites the earlier one and a key missing from the JSON leaves the field null.
      var _title: String? = null
      var _mode: String? = null
      var _programmeIds:
          List<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.ProgrammeId?>? =
          null
      var _videoAmount: Int? = null
      var _videos: List<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video?>? =
          null
      var _tags: List<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Tag?>? =
          null
      var _sections:
          List<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Section?>? = null
      var _channel: String? = null
      // Each branch consumes exactly one value. Any index outside 0..7 ends reading this object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _mode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapter chain reads from the inside out: obj() parses one object, nullable()
          // admits null in each slot, list() reads the array, and the outer nullable() admits a
          // null array. For example, [{"sidp":"a"},null] gives a list holding ProgrammeId("a") and
          // null.
          2 -> _programmeIds =
              ProgrammeId.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          3 -> _videoAmount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _videos = Video.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          5 -> _tags = Tag.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _sections =
              Section.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> _channel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws when title was never read, so every returned queue has a title. The
      // other fields pass through as read, or null.
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue(
        title = _title ?: missingField(reader, "title"),
        mode = _mode,
        programmeIds = _programmeIds,
        videoAmount = _videoAmount,
        videos = _videos,
        tags = _tags,
        sections = _sections,
        channel = _channel
      )
    }

    /**
     * Writes names and values only; the enclosing braces are left to the caller, as obj() does for
     * nested entries. Every field is written, nulls included, in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("mode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mode)
      writer.name("programmeIds")
      ProgrammeId.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.programmeIds)
      writer.name("videoAmount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.videoAmount)
      writer.name("videos")
      Video.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.videos)
      writer.name("tags")
      Tag.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.tags)
      writer.name("sections")
      Section.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.sections)
      writer.name("channel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.channel)
    }
  }

  object ProgrammeId :
      Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.ProgrammeId> {
    val RESPONSE_NAMES: List<String> = listOf("sidp")

    /**
     * sidp is optional, so an empty object such as {} yields ProgrammeId(null) rather than an
     * error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.ProgrammeId {
      var _sidp: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sidp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.ProgrammeId(
        sidp = _sidp
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.ProgrammeId
    ) {
      writer.name("sidp")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sidp)
    }
  }

  object Video :
      Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video> {
    val RESPONSE_NAMES: List<String> = listOf("video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video {
      var _video: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers this object so that Video1.fromJson can rewind it. With plain obj(),
          // the rewind in Video1 would have no buffered object to return to.
          0 -> _video = Video1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video(
        video = _video
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video
    ) {
      writer.name("video")
      Video1.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  /**
   * Pairs a video's __typename with the fields that the shared video fragment adapter parses from
   * the same JSON object.
   */
  object Video1 :
      Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so VideoFragment sees every key, including
      // those the loop above did not select. This must come after the loop and before the fragment
      // read.
      reader.rewind()
      val _videoFragment = VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is checked only after both passes over the object, so a missing one throws at
      // this point.
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video1(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = _videoFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Video1
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own fields into the same object as __typename, producing one flat
      // object of the kind fromJson reads twice.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters,
          value.videoFragment)
    }
  }

  /**
   * Tag and Section have the same shape, a single optional id, but build different classes. For
   * example, {"id":3} gives Tag(3) and {} gives Tag(null).
   */
  object Tag : Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Tag> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Tag {
      var _id: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Tag(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Tag
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object Section :
      Adapter<cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Section> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Section {
      var _id: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like Tag, a missing or null id simply stays null here.
      return cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Section(
        id = _id
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.RecommendationToWatchListQueue.Section
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
