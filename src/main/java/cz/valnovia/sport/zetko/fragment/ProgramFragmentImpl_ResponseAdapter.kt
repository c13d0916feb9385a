/*
 * Converts a program record between JSON and the ProgramFragment model, together with the adapters
 * for each nested object it contains. Decoding starts in ProgramFragment.fromJson, which goes
 * through the object's keys and hands each recognised key to the matching nested adapter
 * (BroadcastId, Title, Infobox, Channel and so on); those adapters decode their own keys the same
 * way. Section, Tag, PreviewImage, Playability, Icon and Icon1 read only __typename themselves.
 * Each then rewinds the reader and passes the whole object to a separate fragment adapter, so they
 * must be reached through obj(true), which buffers the object and makes the rewind possible.
 * Encoding mirrors this: each toJson writes every key in a fixed order, nulls included.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Groups one Adapter singleton per object type in the ProgramFragment model; the adapters hold no
 * state, so one instance of each is shared by every call.
 */
public object ProgramFragmentImpl_ResponseAdapter {
  /**
   * Adapter for the top-level record; it reads and writes only the fields of an object that its
   * caller has already opened, as the obj() wrappers do for the nested adapters below.
   */
  public object ProgramFragment : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment> {
    /**
     * The position of each name is the index that fromJson's when-branches match on, so reordering
     * or inserting a name here means renumbering those branches to match.
     */
    public val RESPONSE_NAMES: List<String> = listOf("broadcastId", "broadcastTime", "id",
        "recommended", "title", "description", "infobox", "sections", "tags", "previewImage",
        "channel", "slug", "broadcastStatus", "playability")

    /**
     * Decodes into one local per field and builds the model once the object's keys run out; every
     * field here is nullable, so a key that is missing or null leaves that field null instead of
     * failing.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment {
      // Every local starts as null; if a key appears twice, the later value overwrites the earlier
      // one.
      var _broadcastId: cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastId? = null
      var _broadcastTime: cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastTime? = null
      var _id: Int? = null
      var _recommended: Boolean? = null
      var _title: cz.valnovia.sport.zetko.fragment.ProgramFragment.Title? = null
      var _description: String? = null
      var _infobox: cz.valnovia.sport.zetko.fragment.ProgramFragment.Infobox? = null
      var _sections: List<cz.valnovia.sport.zetko.fragment.ProgramFragment.Section?>? = null
      var _tags: List<cz.valnovia.sport.zetko.fragment.ProgramFragment.Tag?>? = null
      var _previewImage: cz.valnovia.sport.zetko.fragment.ProgramFragment.PreviewImage? = null
      var _channel: cz.valnovia.sport.zetko.fragment.ProgramFragment.Channel? = null
      var _slug: String? = null
      var _broadcastStatus: String? = null
      var _playability: cz.valnovia.sport.zetko.fragment.ProgramFragment.Playability? = null
      // Reads keys one at a time in whatever order the JSON supplies them, not in RESPONSE_NAMES
      // order.
      while (true) {
        // selectName yields the position in RESPONSE_NAMES of the next recognised key; any other
        // result, such as the end of the object, takes the else branch and ends the loop. For
        // example, {"id": 5, "title": {...}} yields 2, setting _id to 5, then 4 for the title,
        // then breaks.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object around BroadcastId.fromJson, and nullable()
          // maps a JSON null to a null field.
          0 -> _broadcastId =
              BroadcastId.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _broadcastTime =
              BroadcastTime.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _recommended = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _title =
              Title.obj().nullable().fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _infobox =
              Infobox.obj().nullable().fromJson(reader, customScalarAdapters)
          // Adapter chain read from the inside out: each element is a buffered Section object that
          // may be null, the elements form a list, and the list itself may be null. So [null,
          // {...}] gives a two-element list whose first entry is null.
          7 -> _sections =
              Section.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Same chain as sections; buffering is needed because Tag.fromJson rewinds the reader.
          8 -> _tags =
              Tag.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Buffered because PreviewImage.fromJson rewinds to pass the whole object to the image
          // fragment adapter.
          9 -> _previewImage =
              PreviewImage.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Channel reads no nested fragment and never rewinds, so the plain unbuffered obj() is
          // enough.
          10 -> _channel =
              Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _broadcastStatus = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // Buffered for the same rewind as previewImage, here used by the playability fragment
          // adapter.
          13 -> _playability =
              Playability.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built from whatever was collected; no field is checked with missingField, so
      // an empty object gives a record whose fields are all null.
      return cz.valnovia.sport.zetko.fragment.ProgramFragment(
        broadcastId = _broadcastId,
        broadcastTime = _broadcastTime,
        id = _id,
        recommended = _recommended,
        title = _title,
        description = _description,
        infobox = _infobox,
        sections = _sections,
        tags = _tags,
        previewImage = _previewImage,
        channel = _channel,
        slug = _slug,
        broadcastStatus = _broadcastStatus,
        playability = _playability
      )
    }

    /**
     * Writes the fourteen keys in RESPONSE_NAMES order and writes null values out explicitly
     * rather than skipping the key; the caller is responsible for opening and closing the
     * surrounding object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment,
    ) {
      writer.name("broadcastId")
      BroadcastId.obj().nullable().toJson(writer, customScalarAdapters,
          value.broadcastId)
      writer.name("broadcastTime")
      BroadcastTime.obj().nullable().toJson(writer, customScalarAdapters,
          value.broadcastTime)
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("recommended")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.recommended)
      writer.name("title")
      Title.obj().nullable().toJson(writer, customScalarAdapters, value.title)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("infobox")
      Infobox.obj().nullable().toJson(writer, customScalarAdapters, value.infobox)
      writer.name("sections")
      // Must use the same adapter chain as the sections branch of fromJson, so that encoded data
      // decodes back to the same shape.
      Section.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.sections)
      writer.name("tags")
      Tag.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.tags)
      writer.name("previewImage")
      PreviewImage.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.previewImage)
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("broadcastStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.broadcastStatus)
      writer.name("playability")
      Playability.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.playability)
    }
  }

  /**
   * Decodes the three string identifiers of a broadcast; each is optional, so missing keys become
   * null.
   */
  public object BroadcastId : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastId> {
    public val RESPONSE_NAMES: List<String> = listOf("idec", "progId", "programScheduleId")

    /**
     * Follows the same selectName loop as ProgramFragment.fromJson, with indices 0 to 2 matching
     * RESPONSE_NAMES.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastId {
      var _idec: String? = null
      var _progId: String? = null
      var _programScheduleId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _idec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _progId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _programScheduleId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastId(
        idec = _idec,
        progId = _progId,
        programScheduleId = _programScheduleId
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastId,
    ) {
      writer.name("idec")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.idec)
      writer.name("progId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.progId)
      writer.name("programScheduleId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.programScheduleId)
    }
  }

  /**
   * Decodes broadcast timing; duration is read as a Double while start, end and calculatedEnd are
   * read as Ints, and no value is converted or checked against the others.
   */
  public object BroadcastTime : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastTime> {
    public val RESPONSE_NAMES: List<String> = listOf("duration", "start", "end", "calculatedEnd")

    /**
     * Any of the four keys may be missing or null; for example, {"start": 10} gives duration, end
     * and calculatedEnd as null.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastTime {
      var _duration: Double? = null
      var _start: Int? = null
      var _end: Int? = null
      var _calculatedEnd: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _start = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _end = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _calculatedEnd = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastTime(
        duration = _duration,
        start = _start,
        end = _end,
        calculatedEnd = _calculatedEnd
      )
    }

    /**
     * Writes all four keys in RESPONSE_NAMES order, with null values written explicitly.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.BroadcastTime,
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)
      writer.name("start")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.start)
      writer.name("end")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
      writer.name("calculatedEnd")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.calculatedEnd)
    }
  }

  /**
   * Decodes the episode and program titles, both optional.
   */
  public object Title : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Title> {
    public val RESPONSE_NAMES: List<String> = listOf("episodeTitle", "programTitle")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Title {
      var _episodeTitle: String? = null
      var _programTitle: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _episodeTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _programTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Title(
        episodeTitle = _episodeTitle,
        programTitle = _programTitle
      )
    }

    /**
     * Writes both titles, with nulls written explicitly.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Title,
    ) {
      writer.name("episodeTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.episodeTitle)
      writer.name("programTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.programTitle)
    }
  }

  /**
   * Decodes an infobox status. Unlike the other small objects, its title and name are required,
   * non-null strings.
   */
  public object Status : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Status> {
    public val RESPONSE_NAMES: List<String> = listOf("icon", "title", "name")

    /**
     * icon may be missing or null, but a missing title or name stops decoding through missingField
     * once the loop ends.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Status {
      var _icon: cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon? = null
      var _title: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Buffered because Icon.fromJson rewinds the reader.
          0 -> _icon = Icon.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // The non-nullable StringAdapter is used, so these keys accept only string values, not
          // null.
          1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, which is what lets the elvis expressions turn the nullable
      // locals into the non-null constructor arguments.
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Status(
        icon = _icon,
        title = _title ?: missingField(reader, "title"),
        name = _name ?: missingField(reader, "name")
      )
    }

    /**
     * The fields are written as stored; title and name are non-null in the model, so no null check
     * is needed here.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Status,
    ) {
      writer.name("icon")
      Icon.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Decodes an icon object into its __typename plus an image component fragment parsed from the
   * same object.
   */
  public object Icon : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Makes two passes over the object: the loop reads only __typename, and after the rewind the
     * fragment adapter reads the whole object again.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename is the only key this loop looks for.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns the reader to the start of the current object so the fragment adapter can see
      // every key, including ones this loop passed over; this works only because callers wrap this
      // adapter in obj(true).
      reader.rewind()
      // The fragment adapter reads up to the end of the same object that the loop above read from.
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been parsed, so an object without it
      // fails here, after the fragment pass.
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter write its fields into the same open
     * object, so the encoded JSON is one flat object, not a nested one.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Has the same structure as Icon but builds the separate Icon1 model type; Channel uses this
   * one, while Status uses Icon.
   */
  public object Icon1 : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon1> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon1 {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same rewind as in Icon, which relies on Channel wrapping this adapter in obj(true).
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon1(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Decodes the playability object as its __typename plus a video playability fragment read from
   * the same buffered object.
   */
  public object Playability : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Playability> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Playability {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The rewind lets the video playability fragment adapter read the whole object, including
      // keys skipped by the loop above.
      reader.rewind()
      val videoPlayabilityFragment = VideoPlayabilityFragmentImpl_ResponseAdapter.VideoPlayabilityFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Playability(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoPlayabilityFragment = videoPlayabilityFragment
      )
    }

    /**
     * Writes __typename and then the fragment's fields, all into one object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Playability,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VideoPlayabilityFragmentImpl_ResponseAdapter.VideoPlayabilityFragment.toJson(writer, customScalarAdapters, value.videoPlayabilityFragment)
    }
  }

  /**
   * Decodes an infobox as an optional Status plus optional text; only the nested Status has
   * required keys.
   */
  public object Infobox : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Infobox> {
    public val RESPONSE_NAMES: List<String> = listOf("status", "text")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Infobox {
      var _status: cz.valnovia.sport.zetko.fragment.ProgramFragment.Status? = null
      var _text: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Status is used unbuffered because Status.fromJson never rewinds. If a status object is
          // present, its own required title and name are still enforced.
          0 -> _status =
              Status.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Infobox(
        status = _status,
        text = _text
      )
    }

    /**
     * Writes status and text, with nulls written explicitly.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Infobox,
    ) {
      writer.name("status")
      Status.obj().nullable().toJson(writer, customScalarAdapters, value.status)
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /**
   * Decodes a channel: id and icon are optional, and name is required.
   */
  public object Channel : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Channel> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "icon", "name")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Channel {
      var _id: Int? = null
      var _icon: cz.valnovia.sport.zetko.fragment.ProgramFragment.Icon1? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Buffered because Icon1.fromJson rewinds the reader.
          1 -> _icon = Icon1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A non-nullable string; absence is caught by missingField when the model is built.
          2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only name is enforced; for example, {"id": 3} fails because name is missing, while
      // {"name": "x"} succeeds with a null id and icon.
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Channel(
        id = _id,
        icon = _icon,
        name = _name ?: missingField(reader, "name")
      )
    }

    /**
     * Writes id, icon and name in RESPONSE_NAMES order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Channel,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("icon")
      Icon1.obj(true).nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Decodes a preview image as its __typename plus an image component fragment, using the same
   * two-pass reading as Icon.
   */
  public object PreviewImage : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.PreviewImage> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.PreviewImage {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Requires the obj(true) wrapping used at the previewImage branch of
      // ProgramFragment.fromJson.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.PreviewImage(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    /**
     * Writes __typename, then the image fragment's fields into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.PreviewImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Decodes one entry of the sections list as its __typename plus a section fragment read from the
   * same object.
   */
  public object Section : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Section> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Section {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each list element is buffered separately by obj(true), so rewinding returns only to the
      // start of the current element, not of the list.
      reader.rewind()
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Section(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = sectionFragment
      )
    }

    /**
     * Writes __typename, then the section fragment's fields into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Section,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }

  /**
   * Decodes one entry of the tags list as its __typename plus a tag fragment read from the same
   * object.
   */
  public object Tag : Adapter<cz.valnovia.sport.zetko.fragment.ProgramFragment.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ProgramFragment.Tag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Like Section, this relies on each element being buffered separately for the rewind.
      reader.rewind()
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ProgramFragment.Tag(
        __typename = __typename ?: missingField(reader, "__typename"),
        tagFragment = tagFragment
      )
    }

    /**
     * Writes __typename, then the tag fragment's fields into the same object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ProgramFragment.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }
}
