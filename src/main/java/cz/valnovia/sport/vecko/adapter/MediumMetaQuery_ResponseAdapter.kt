/*
 * Converts the JSON response of MediumMetaQuery to and from its Kotlin model, with one adapter
 * object per nested type: Data holds mediaMeta, and MediaMeta holds Images, a list of Index, Show
 * and an optional NextEpisode, which holds Images1. Each fromJson reads keys in whatever order
 * they arrive and matches them by their position in RESPONSE_NAMES. It keeps the values in
 * nullable locals and only then builds the model, failing through missingField when a required key
 * never appeared. Nested objects are read and written through obj(), which supplies the object
 * braces, so the adapters themselves only handle keys. Each toJson writes every field back in
 * RESPONSE_NAMES order.
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.vecko.MediumMetaQuery

object MediumMetaQuery_ResponseAdapter {
  /**
   * Root adapter. mediaMeta is required, so a response without it fails in fromJson rather than
   * yielding a Data with a null field.
   */
  object Data: Adapter<MediumMetaQuery.Data> {
    /**
     * The positions in this list are the values selectName returns, so the when branches below
     * must stay aligned with its order.
     */
    val RESPONSE_NAMES: List<String> = listOf("mediaMeta")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.Data {
      var _mediaMeta: MediumMetaQuery.MediaMeta? = null

      // Runs until selectName gives a value that no branch handles, as it does when no keys
      // remain. A key seen twice keeps its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() consumes the braces of mediaMeta around MediaMeta.fromJson, which itself reads
          // only keys.
          0 -> _mediaMeta = MediaMeta.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so the elvis either passes the parsed value through or
      // aborts with an error naming mediaMeta.
      return MediumMetaQuery.Data(
        mediaMeta = _mediaMeta ?: missingField(reader, "mediaMeta")
      )
    }

    /**
     * Writes only the key and its value; the surrounding braces come from the caller.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.Data,
    ) {
      writer.name("mediaMeta")
      MediaMeta.obj().toJson(writer, customScalarAdapters, value.mediaMeta)
    }
  }

  /**
   * Adapter for the main media record. description, duration, indexes and nextEpisode may be
   * absent or null, while images, id, idec, title and show are required.
   */
  object MediaMeta: Adapter<MediumMetaQuery.MediaMeta> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "duration",
      "images",
      "id",
      "idec",
      "indexes",
      "title",
      "show",
      "nextEpisode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.MediaMeta {
      var _description: String? = null
      var _duration: Int? = null
      var _images: MediumMetaQuery.Images? = null
      var _id: String? = null
      var _idec: String? = null
      var _indexes: List<MediumMetaQuery.Index>? = null
      var _title: String? = null
      var _show: MediumMetaQuery.Show? = null
      var _nextEpisode: MediumMetaQuery.NextEpisode? = null

      // Keys may arrive in any order. For example, title before id hits branch 6 and then branch
      // 3, and both locals are filled before the model is built.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _images = Images.obj().fromJson(reader, customScalarAdapters)
          // id and idec use the non-null StringAdapter, so a JSON null here is not accepted as a
          // value.
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _idec = StringAdapter.fromJson(reader, customScalarAdapters)
          // indexes may be null as a whole, but each element must be an object; an empty array
          // gives an empty list.
          5 -> _indexes =
              Index.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          6 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _show = Show.obj().fromJson(reader, customScalarAdapters)
          // nextEpisode is wrapped in nullable(), so a JSON null leaves it null instead of failing
          // the parse.
          8 -> _nextEpisode =
              NextEpisode.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only required fields go through missingField. For example, a payload lacking show but
      // holding the other required keys fails at show, while a missing description just stays
      // null.
      return MediumMetaQuery.MediaMeta(
        description = _description,
        duration = _duration,
        images = _images ?: missingField(reader, "images"),
        id = _id ?: missingField(reader, "id"),
        idec = _idec ?: missingField(reader, "idec"),
        indexes = _indexes,
        title = _title ?: missingField(reader, "title"),
        show = _show ?: missingField(reader, "show"),
        nextEpisode = _nextEpisode
      )
    }

    /**
     * Writes every field, including nulls for the optional ones, so the output always carries all
     * nine keys in RESPONSE_NAMES order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.MediaMeta,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("duration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("images")
      Images.obj().toJson(writer, customScalarAdapters, value.images)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("idec")
      StringAdapter.toJson(writer, customScalarAdapters, value.idec)
      writer.name("indexes")
      Index.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.indexes)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("show")
      Show.obj().toJson(writer, customScalarAdapters, value.show)
      writer.name("nextEpisode")
      NextEpisode.obj().nullable().toJson(writer, customScalarAdapters,
          value.nextEpisode)
    }
  }

  /**
   * Images has a single optional card, so an empty object reads as Images(card = null) and never
   * triggers missingField.
   */
  object Images: Adapter<MediumMetaQuery.Images> {
    val RESPONSE_NAMES: List<String> = listOf("card")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.Images {
      var _card: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter turns a JSON null for card into a Kotlin null.
          0 -> _card = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediumMetaQuery.Images(
        card = _card
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.Images,
    ) {
      writer.name("card")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card)
    }
  }

  /**
   * Adapter for one entry of indexes. Unlike in MediaMeta, duration is required here, and only
   * description and imageUrl are optional.
   */
  object Index: Adapter<MediumMetaQuery.Index> {
    val RESPONSE_NAMES: List<String> = listOf(
      "description",
      "duration",
      "id",
      "imageUrl",
      "startTime",
      "stopTime",
      "title",
      "visibleInPlayer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.Index {
      var _description: String? = null
      var _duration: Int? = null
      var _id: String? = null
      var _imageUrl: String? = null
      var _startTime: Int? = null
      var _stopTime: Int? = null
      var _title: String? = null
      var _visibleInPlayer: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // duration, startTime and stopTime are read as non-null Int, so each must be present
          // with a number.
          1 -> _duration = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _startTime = IntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _stopTime = IntAdapter.fromJson(reader, customScalarAdapters)
          6 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _visibleInPlayer = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are checked in order, so an entry lacking both startTime and title reports
      // startTime, the first missing one.
      return MediumMetaQuery.Index(
        description = _description,
        duration = _duration ?: missingField(reader, "duration"),
        id = _id ?: missingField(reader, "id"),
        imageUrl = _imageUrl,
        startTime = _startTime ?: missingField(reader, "startTime"),
        stopTime = _stopTime ?: missingField(reader, "stopTime"),
        title = _title ?: missingField(reader, "title"),
        visibleInPlayer = _visibleInPlayer ?: missingField(reader, "visibleInPlayer")
      )
    }

    /**
     * Writes all eight keys, with description and imageUrl as null when absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.Index,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("duration")
      IntAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("startTime")
      IntAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("stopTime")
      IntAdapter.toJson(writer, customScalarAdapters, value.stopTime)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("visibleInPlayer")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.visibleInPlayer)
    }
  }

  /**
   * Show needs its title, so an empty show object fails with missingField for title.
   */
  object Show: Adapter<MediumMetaQuery.Show> {
    val RESPONSE_NAMES: List<String> = listOf("title")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.Show {
      var _title: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediumMetaQuery.Show(
        title = _title ?: missingField(reader, "title")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.Show,
    ) {
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Adapter for the optional following episode. When the object is present, all five of its keys
   * are required.
   */
  object NextEpisode: Adapter<MediumMetaQuery.NextEpisode> {
    val RESPONSE_NAMES: List<String> = listOf(
      "episodeId",
      "idec",
      "title",
      "images",
      "isPlayable"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.NextEpisode {
      var _episodeId: String? = null
      var _idec: String? = null
      var _title: String? = null
      var _images: MediumMetaQuery.Images1? = null
      var _isPlayable: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _episodeId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _idec = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Images1 has the same shape as Images but is a separate model type, so it needs its own
          // adapter.
          3 -> _images = Images1.obj().fromJson(reader, customScalarAdapters)
          4 -> _isPlayable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each field is required, so any absent key aborts the whole NextEpisode. nullable() in
      // MediaMeta only covers a JSON null, so that error still propagates instead of producing
      // null.
      return MediumMetaQuery.NextEpisode(
        episodeId = _episodeId ?: missingField(reader, "episodeId"),
        idec = _idec ?: missingField(reader, "idec"),
        title = _title ?: missingField(reader, "title"),
        images = _images ?: missingField(reader, "images"),
        isPlayable = _isPlayable ?: missingField(reader, "isPlayable")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.NextEpisode,
    ) {
      writer.name("episodeId")
      StringAdapter.toJson(writer, customScalarAdapters, value.episodeId)
      writer.name("idec")
      StringAdapter.toJson(writer, customScalarAdapters, value.idec)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("images")
      Images1.obj().toJson(writer, customScalarAdapters, value.images)
      writer.name("isPlayable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayable)
    }
  }

  /**
   * As in Images, card is optional, so an empty object reads as a card of null.
   */
  object Images1: Adapter<MediumMetaQuery.Images1> {
    val RESPONSE_NAMES: List<String> = listOf("card")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        MediumMetaQuery.Images1 {
      var _card: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _card = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MediumMetaQuery.Images1(
        card = _card
      )
    }

    /**
     * Writes card even when it is null, so the key is always present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MediumMetaQuery.Images1,
    ) {
      writer.name("card")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.card)
    }
  }
}
