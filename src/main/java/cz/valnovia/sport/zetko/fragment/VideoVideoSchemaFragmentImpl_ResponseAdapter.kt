/*
 * Converts the JSON of a video response fragment to and from its generated data classes, with one
 * adapter object per nested type. Each fromJson loops over selectName, stores the value whose
 * index matches, and builds the object when no names are left. Nested objects go through obj(),
 * which opens and closes the JSON object around the inner adapter; nullable() and list() wrap that
 * adapter for null values and arrays. toJson writes every field name in a fixed order. Playability
 * differs: it buffers its object so the PlayabilityImpl adapter can read it a second time.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VideoVideoSchemaFragmentImpl_ResponseAdapter {
  object VideoVideoSchemaFragment : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment> {
    /**
     * Positions in this list are what selectName returns, so each when branch number must match
     * its name's position here; episode, for example, is 2.
     */
    val RESPONSE_NAMES: List<String> = listOf("playableNow", "playability", "episode", "video")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment {
      var _playableNow: Boolean? = null
      var _playability: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Playability? = null
      var _episode: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Episode? = null
      var _video: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Video? = null
      while (true) {
        // selectName returns the matching index, skips names that are not listed, and returns -1
        // once the object has no more names, which the else branch turns into a loop exit.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A key seen twice overwrites the earlier value. A key never seen leaves its variable
          // null, which is allowed for all four fields.
          0 -> _playableNow = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole playability object in memory, which the Playability
          // adapter needs for its rewind.
          1 -> _playability = Playability.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _episode = Episode.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _video = Video.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment(
        playableNow = _playableNow,
        playability = _playability,
        episode = _episode,
        video = _video
      )
    }

    /**
     * toJson emits only names and values; the beginObject and endObject around them come from the
     * caller or from an obj() wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment,
    ) {
      // Names are written even when the value is null, so the output always has all four keys,
      // each holding null when unset.
      writer.name("playableNow")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playableNow)
      writer.name("playability")
      Playability.obj(true).nullable().toJson(writer, customScalarAdapters, value.playability)
      writer.name("episode")
      Episode.obj().nullable().toJson(writer, customScalarAdapters, value.episode)
      writer.name("video")
      Video.obj().nullable().toJson(writer, customScalarAdapters, value.video)
    }
  }

  object Playability : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Playability> {
    /**
     * Only __typename is read directly; the other keys are skipped here and read on the second
     * pass.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Playability {
      // __typename starts as null so that its absence can be detected after the loop.
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of the object so the same fields can be parsed again.
      // This relies on the reader being buffered, which obj(true) in the parent adapter ensures.
      reader.rewind()
      // PlayabilityImpl_ResponseAdapter reads the fragment's own fields from that rewound
      // position, and its result is stored alongside __typename.
      val playability = PlayabilityImpl_ResponseAdapter.Playability.fromJson(reader, customScalarAdapters)
      // __typename is required: if the key was absent, missingField throws instead of an object
      // being returned.
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Playability(
        __typename = __typename ?: missingField(reader, "__typename"),
        playability = playability
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Playability,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, with no extra
      // key or nesting.
      PlayabilityImpl_ResponseAdapter.Playability.toJson(writer, customScalarAdapters, value.playability)
    }
  }

  object Episode : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Episode> {
    val RESPONSE_NAMES: List<String> = listOf("episodeTitle")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Episode {
      var _episodeTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _episodeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object without episodeTitle yields an Episode whose title is null rather than an error.
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Episode(
        episodeTitle = _episodeTitle
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Episode,
    ) {
      writer.name("episodeTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.episodeTitle)
    }
  }

  object Video : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Video> {
    val RESPONSE_NAMES: List<String> = listOf("imageUrl", "videoId", "title", "versions", "broadcast")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Video {
      var _imageUrl: String? = null
      var _videoId: String? = null
      var _title: String? = null
      var _versions: List<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Version?>? = null
      var _broadcast: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Broadcast? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _videoId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Wrappers apply from the inside out: each element is an object that may be null, and
          // the list itself may be null. An array holding null followed by one object gives a
          // two-element list whose first entry is null; a JSON null gives a null list.
          3 -> _versions = Version.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> _broadcast = Broadcast.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Video is built from whatever keys appeared; absent keys leave their fields null.
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Video(
        imageUrl = _imageUrl,
        videoId = _videoId,
        title = _title,
        versions = _versions,
        broadcast = _broadcast
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Video,
    ) {
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("videoId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoId)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("versions")
      // Uses the same wrapper chain as fromJson, so writing and then reading versions keeps null
      // lists and null elements as they were.
      Version.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.versions)
      writer.name("broadcast")
      Broadcast.obj().nullable().toJson(writer, customScalarAdapters, value.broadcast)
    }
  }

  object Version : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Version> {
    val RESPONSE_NAMES: List<String> = listOf("duration", "isDefault", "versionId", "indexes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Version {
      // duration is read through NullableDoubleAdapter, so both whole and fractional JSON numbers
      // fit.
      var _duration: Double? = null
      var _isDefault: Boolean? = null
      var _versionId: String? = null
      var _indexes: List<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Index?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _versionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // indexes uses the same chain of nullable elements inside a nullable list as versions.
          3 -> _indexes = Index.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every Version field is nullable, so an empty JSON object produces a Version with all four
      // fields null.
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Version(
        duration = _duration,
        isDefault = _isDefault,
        versionId = _versionId,
        indexes = _indexes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Version,
    ) {
      // Writes the four keys in the order of RESPONSE_NAMES, although fromJson accepts them in any
      // order.
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("isDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
      writer.name("versionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.versionId)
      writer.name("indexes")
      Index.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.indexes)
    }
  }

  object Index : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Index> {
    val RESPONSE_NAMES: List<String> = listOf("indexId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Index {
      var _indexId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unknown keys inside an index entry are skipped; only indexId is kept.
          0 -> _indexId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Index(
        indexId = _indexId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Index,
    ) {
      writer.name("indexId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.indexId)
    }
  }

  object Broadcast : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Broadcast> {
    val RESPONSE_NAMES: List<String> = listOf("premiere")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Broadcast {
      // Broadcast holds only the nested premiere object, parsed through Premiere wrapped in obj()
      // and nullable().
      var _premiere: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Premiere? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _premiere = Premiere.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing premiere key and an explicit JSON null both give a null premiere.
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Broadcast(
        premiere = _premiere
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Broadcast,
    ) {
      writer.name("premiere")
      Premiere.obj().nullable().toJson(writer, customScalarAdapters, value.premiere)
    }
  }

  object Premiere : Adapter<cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Premiere> {
    val RESPONSE_NAMES: List<String> = listOf("dateTime")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Premiere {
      var _dateTime: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // dateTime stays a plain String; this adapter does not parse it into a date type.
          0 -> _dateTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Premiere(
        dateTime = _dateTime
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoVideoSchemaFragment.Premiere,
    ) {
      writer.name("dateTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.dateTime)
    }
  }
}
