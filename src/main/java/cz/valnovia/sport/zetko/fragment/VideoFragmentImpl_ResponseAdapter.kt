/*
 * Converts a video record between its JSON form and the VideoFragment model with its nested types,
 * in both directions. VideoFragment.fromJson walks the object's keys and hands each recognised key
 * to a sub-adapter chosen by its position in RESPONSE_NAMES. It gathers the values in local
 * variables, checks the required ones and then builds the model, while toJson writes every key
 * back in a fixed order. Nested objects go through the sibling adapters here, wrapped with obj(),
 * nullable() and list() to add braces, null handling and arrays. Five of them (Playability,
 * PreviewImage, Section, Publication, Tag) read only __typename, then rewind and let another
 * fragment's adapter read the same object again, which is why they are wrapped with obj(true).
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object VideoFragmentImpl_ResponseAdapter {
  object VideoFragment : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment> {
    /**
     * The position of a key in this list is the number selectName returns, so each when branch
     * below must carry the index of its key; "title" is fifth, so it is handled by branch 4.
     * Adding, removing or reordering a key means renumbering the branches to match.
     */
    val RESPONSE_NAMES: List<String> = listOf("live", "previewImage", "programTitle", "playableNow", "title", "description", "origin", "type", "id", "sources", "sections", "tags", "slug", "publication", "playability", "licence")

    /**
     * Reads the fields of an object whose opening brace the caller has already consumed, as obj()
     * does for nested adapters. Keys may come in any order, each local stays null until its key is
     * seen, and a key repeated in the input keeps its last value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment {
      var live: cz.valnovia.sport.zetko.fragment.VideoFragment.Live? = null
      var previewImage: cz.valnovia.sport.zetko.fragment.VideoFragment.PreviewImage? = null
      var programTitle: String? = null
      var playableNow: Boolean? = null
      var title: String? = null
      var description: String? = null
      var origin: cz.valnovia.sport.zetko.fragment.VideoFragment.Origin? = null
      var type: String? = null
      var id: Int? = null
      var sources: List<cz.valnovia.sport.zetko.fragment.VideoFragment.Source>? = null
      var sections: List<cz.valnovia.sport.zetko.fragment.VideoFragment.Section?>? = null
      var tags: List<cz.valnovia.sport.zetko.fragment.VideoFragment.Tag?>? = null
      var slug: String? = null
      var publication: cz.valnovia.sport.zetko.fragment.VideoFragment.Publication? = null
      var playability: cz.valnovia.sport.zetko.fragment.VideoFragment.Playability? = null
      var licence: cz.valnovia.sport.zetko.fragment.VideoFragment.Licence? = null
      while(true) {
        // selectName yields the index of the next listed key; any other result ends the loop
        // through the else branch, so keys outside RESPONSE_NAMES never reach an assignment.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() supplies the object braces around Live.fromJson, and nullable() turns a JSON
          // null into a null field instead of attempting an object read.
          0 -> live = Live.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the whole object so that PreviewImage.fromJson can rewind over it
          // and read it a second time.
          1 -> previewImage = PreviewImage.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          2 -> programTitle = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> playableNow = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          // title and type use the non-null StringAdapter, but their locals start as null, so a
          // key that never appears is caught by the checks after the loop.
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> description = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> origin = Origin.obj().nullable().fromJson(reader,
              customScalarAdapters)
          7 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          8 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply inside out: Source.obj() reads one element, list() reads the array,
          // and the outer nullable() lets the whole field be null; a null entry inside the array
          // has no nullable() to accept it.
          9 -> sources = Source.obj().list().nullable().fromJson(reader,
              customScalarAdapters)
          // Unlike sources, the nullable() before list() also lets single array entries be null,
          // matching the Section? element type, and obj(true) buffers each entry for the rewind in
          // Section.fromJson.
          10 -> sections = Section.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          11 -> tags = Tag.obj(true).nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          12 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // publication has no nullable() wrapper, so a JSON null here is not turned into a null
          // value; a present object is buffered by obj(true) for the rewind in
          // Publication.fromJson.
          13 -> publication = Publication.obj(true).fromJson(reader,
              customScalarAdapters)
          14 -> playability = Playability.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          15 -> licence = Licence.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three required fields are checked only after every key has been read, because keys can
      // arrive in any order; missingField builds the exception thrown when one of them never
      // appeared, and title is reported before type and publication.
      if (title == null) {
        throw missingField(reader, "title")
      }
      if (type == null) {
        throw missingField(reader, "type")
      }
      if (publication == null) {
        throw missingField(reader, "publication")
      }
      // The checks above smart-cast title, type and publication to non-null; every other field
      // passes through as read and stays null when its key was absent.
      return cz.valnovia.sport.zetko.fragment.VideoFragment(
        live = live,
        previewImage = previewImage,
        programTitle = programTitle,
        playableNow = playableNow,
        title = title,
        description = description,
        origin = origin,
        type = type,
        id = id,
        sources = sources,
        sections = sections,
        tags = tags,
        slug = slug,
        publication = publication,
        playability = playability,
        licence = licence
      )
    }

    /**
     * Writes every field name in a fixed order, including fields whose value is null, which the
     * nullable wrappers and Nullable adapters write as JSON null; the braces around these fields
     * come from the caller or from obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment,
    ) {
      writer.name("live")
      Live.obj().nullable().toJson(writer, customScalarAdapters, value.live)

      writer.name("previewImage")
      PreviewImage.obj(true).nullable().toJson(writer, customScalarAdapters, value.previewImage)

      writer.name("programTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.programTitle)

      writer.name("playableNow")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.playableNow)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("origin")
      Origin.obj().nullable().toJson(writer, customScalarAdapters, value.origin)

      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("sources")
      Source.obj().list().nullable().toJson(writer, customScalarAdapters, value.sources)

      writer.name("sections")
      Section.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.sections)

      writer.name("tags")
      Tag.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.tags)

      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)

      writer.name("publication")
      // publication is written through the same non-null chain it is read with, so it always comes
      // out as an object and is buffered the same way as on reading.
      Publication.obj(true).toJson(writer, customScalarAdapters, value.publication)

      writer.name("playability")
      Playability.obj(true).nullable().toJson(writer, customScalarAdapters, value.playability)

      writer.name("licence")
      Licence.obj().nullable().toJson(writer, customScalarAdapters, value.licence)
    }
  }

  /**
   * Only channelId is required here; the other five fields may be absent or null and are written
   * back as JSON null in that case.
   */
  object Live : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Live> {
    val RESPONSE_NAMES: List<String> = listOf("channelId", "idec", "indexDraftId", "from",
        "to", "liveMode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Live {
      var channelId: String? = null
      var idec: String? = null
      var indexDraftId: String? = null
      var from: Any? = null
      var to: Any? = null
      var liveMode: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> idec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> indexDraftId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // from and to go through NullableAnyAdapter, so whatever JSON value appears there is
          // kept untyped and written back by the same adapter, without conversion to a date or
          // number type.
          3 -> from = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> to = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> liveMode = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // channelId is read with the non-null StringAdapter, yet its local is nullable so that an
      // absent key can be detected here rather than producing a model without it.
      if (channelId == null) {
        throw missingField(reader, "channelId")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Live(
        channelId = channelId,
        idec = idec,
        indexDraftId = indexDraftId,
        from = from,
        to = to,
        liveMode = liveMode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Live,
    ) {
      writer.name("channelId")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelId)

      writer.name("idec")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.idec)

      writer.name("indexDraftId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.indexDraftId)

      writer.name("from")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.from)

      writer.name("to")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.to)

      writer.name("liveMode")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.liveMode)
    }
  }

  /**
   * Reads one Playability object in two passes: the loop picks out __typename, then rewind()
   * returns to the start of the object so that the VideoPlayabilityFragment adapter sees all of
   * its keys, including those this loop skipped.
   */
  object Playability : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Playability> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Playability {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // rewind() needs a reader that can replay the object; every use of this adapter in
      // VideoFragment wraps it with obj(true), which buffers the object first. Without the rewind
      // the fragment adapter would start after the last key and find nothing.
      reader.rewind()
      val videoPlayabilityFragment = VideoPlayabilityFragmentImpl_ResponseAdapter.VideoPlayabilityFragment.fromJson(reader, customScalarAdapters)

      // This check runs after the fragment pass, so an exception from inside the fragment adapter
      // surfaces before a missing __typename does.
      if (__typename == null) {
        throw missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Playability(
        __typename = __typename,
        videoPlayabilityFragment = videoPlayabilityFragment
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter write its own keys into the same
     * object, so the output is one flat object rather than a nested one, mirroring how fromJson
     * reads it twice.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Playability,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VideoPlayabilityFragmentImpl_ResponseAdapter.VideoPlayabilityFragment.toJson(writer, customScalarAdapters, value.videoPlayabilityFragment)
    }
  }

  /**
   * Has no required field: an object without playableIntervals, or with it set to null, still
   * yields a Licence whose playableIntervals is null.
   */
  object Licence : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Licence> {
    val RESPONSE_NAMES: List<String> = listOf("playableIntervals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Licence {
      var playableIntervals: List<cz.valnovia.sport.zetko.fragment.VideoFragment.PlayableInterval?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both nullable() calls matter: the inner one allows null entries inside the array, the
          // outer one a null array.
          0 -> playableIntervals = PlayableInterval.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Licence(
        playableIntervals = playableIntervals
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Licence,
    ) {
      writer.name("playableIntervals")
      PlayableInterval.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.playableIntervals)
    }
  }

  /**
   * Both bounds are optional ints read independently; this adapter does not compare them, so
   * either order and either null pass through unchanged.
   */
  object PlayableInterval : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.PlayableInterval> {
    val RESPONSE_NAMES: List<String> = listOf("playableFrom", "playableTo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.PlayableInterval {
      var playableFrom: Int? = null
      var playableTo: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> playableFrom = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> playableTo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.PlayableInterval(
        playableFrom = playableFrom,
        playableTo = playableTo
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.PlayableInterval,
    ) {
      writer.name("playableFrom")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playableFrom)

      writer.name("playableTo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.playableTo)
    }
  }

  /**
   * Same two-pass read as Playability: __typename first, then a rewind so that the
   * ImageComponentFragment adapter reads the whole object, and the result holds both values.
   */
  object PreviewImage : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.PreviewImage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.PreviewImage {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Depends on the obj(true) wrapper used for previewImage in VideoFragment, which buffers the
      // object so it can be replayed.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        throw missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.PreviewImage(
        __typename = __typename,
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.PreviewImage,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The image fragment's keys are written into the same object as __typename, keeping the
      // single flat object that fromJson expects.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * All three fields are optional; duration is read as a Double, so a JSON integer such as 120
   * becomes 120.0 and is written back as a double.
   */
  object Origin : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Origin> {
    val RESPONSE_NAMES: List<String> = listOf("duration", "versionId", "indexes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Origin {
      var duration: Double? = null
      var versionId: String? = null
      var indexes: List<cz.valnovia.sport.zetko.fragment.VideoFragment.Index?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> duration = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> versionId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each entry is read by the Index adapter below; null entries and a null array are both
          // accepted, but a present entry must satisfy Index's required fields.
          2 -> indexes = Index.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Origin(
        duration = duration,
        versionId = versionId,
        indexes = indexes
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Origin,
    ) {
      writer.name("duration")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.duration)

      writer.name("versionId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.versionId)

      writer.name("indexes")
      Index.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.indexes)
    }
  }

  /**
   * indexId, end and start are required and read with non-null adapters, while title and type may
   * be null. start and end are not compared, so start 30 with end 10 is accepted as read.
   */
  object Index : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Index> {
    val RESPONSE_NAMES: List<String> = listOf("indexId", "end", "start", "title", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Index {
      var indexId: String? = null
      var end: Int? = null
      var start: Int? = null
      var title: String? = null
      var type: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> indexId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> end = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> start = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in the order indexId, end, start, so when several keys are absent the
      // exception names indexId.
      if (indexId == null) {
        throw missingField(reader, "indexId")
      }
      if (end == null) {
        throw missingField(reader, "end")
      }
      if (start == null) {
        throw missingField(reader, "start")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Index(
        indexId = indexId,
        end = end,
        start = start,
        title = title,
        type = type
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Index,
    ) {
      writer.name("indexId")
      StringAdapter.toJson(writer, customScalarAdapters, value.indexId)

      writer.name("end")
      IntAdapter.toJson(writer, customScalarAdapters, value.end)

      writer.name("start")
      IntAdapter.toJson(writer, customScalarAdapters, value.start)

      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Same two-pass read as Playability: __typename is taken by the loop, then the SectionFragment
   * adapter reads the rewound object in full.
   */
  object Section : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Section> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Section {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Replaying works because sections wraps each element with obj(true); the element's
      // nullable() is applied outside that buffering.
      reader.rewind()
      val sectionFragment = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        throw missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Section(
        __typename = __typename,
        sectionFragment = sectionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Section,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters, value.sectionFragment)
    }
  }

  /**
   * Only name is read and it is required; a source object without it throws, and since sources has
   * no nullable() around its elements, each entry must be an object.
   */
  object Source : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Source> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Source {
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (name == null) {
        throw missingField(reader, "name")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Source(
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Source,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same two-pass read as Playability, feeding the rewound object to the VideoPublicationFragment
   * adapter; this object is the one VideoFragment requires.
   */
  object Publication : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Publication> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Publication {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The publication field in VideoFragment uses obj(true), which buffers the object so this
      // rewind can replay it.
      reader.rewind()
      val videoPublicationFragment = VideoPublicationFragmentImpl_ResponseAdapter.VideoPublicationFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        throw missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Publication(
        __typename = __typename,
        videoPublicationFragment = videoPublicationFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Publication,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      VideoPublicationFragmentImpl_ResponseAdapter.VideoPublicationFragment.toJson(writer, customScalarAdapters, value.videoPublicationFragment)
    }
  }

  /**
   * Same two-pass read as Playability: the loop finds __typename, then the TagFragment adapter
   * reads the rewound object, whose buffering comes from the obj(true) on tags.
   */
  object Tag : Adapter<cz.valnovia.sport.zetko.fragment.VideoFragment.Tag> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.VideoFragment.Tag {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val tagFragment = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        throw missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.fragment.VideoFragment.Tag(
        __typename = __typename,
        tagFragment = tagFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.VideoFragment.Tag,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The tag fragment's keys join __typename in one object, matching the two reads over a
      // single object in fromJson.
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters, value.tagFragment)
    }
  }
}
