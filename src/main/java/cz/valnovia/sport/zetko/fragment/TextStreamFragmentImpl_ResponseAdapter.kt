/*
 * Converts the JSON for a text stream fragment to and from its Kotlin model and nested types,
 * using Apollo's streaming reader and writer. The top-level adapter reads the listed keys in any
 * order into local variables, then builds the model, throwing through missingField when a required
 * key never appeared. Nested objects go to the smaller adapters declared alongside it. Author,
 * Data and MobileDisplaySettings each read __typename, rewind the reader, and let another
 * fragment's adapter read the same JSON object again. That rewind depends on callers wrapping
 * these adapters with obj(true), which buffers the object first. Writing mirrors reading: each
 * toJson emits fields in a fixed order, and embedded fragments write their keys into the same open
 * object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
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

/**
 * One adapter per model type; each object holds only a constant name list, so it keeps no state
 * between parses.
 */
public object TextStreamFragmentImpl_ResponseAdapter {
  public object Author : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment.Author> {
    /**
     * Positions in this list are the numbers matched in fromJson, so reordering it means
     * renumbering the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment.Author {
      var __typename: String? = null

      // The loop runs while selectName matches "__typename" at index 0; any other result breaks
      // out.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Going back to the start of the object lets AuthorsFragment see keys the loop above already
      // consumed; the obj(true) wrapper at the call site supplies the buffered reader that makes
      // this possible.
      reader.rewind()
      val authorsFragment =
          AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.fromJson(reader, customScalarAdapters)

      // __typename is required; if the key never appeared, missingField throws rather than
      // returning a model.
      return cz.valnovia.sport.zetko.fragment.TextStreamFragment.Author(
        __typename = __typename ?: missingField(reader, "__typename"),
        authorsFragment = authorsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment.Author
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No key name is written here, because the fragment adapter adds its own keys into the
      // object already open, so the output is one flat object such as {"__typename": ..., followed
      // by the fragment's fields}.
      AuthorsFragmentImpl_ResponseAdapter.AuthorsFragment.toJson(writer, customScalarAdapters,
          value.authorsFragment)
    }
  }

  /**
   * Same rewind pattern as Author, pairing __typename with the PerexMediumFragment fields read
   * from the same object.
   */
  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment.Data {
      var __typename: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Needs the buffered reader from the PerexMedium adapter's obj(true) wrapper.
      reader.rewind()
      val perexMediumFragment =
          PerexMediumFragmentImpl_ResponseAdapter.PerexMediumFragment.fromJson(reader,
              customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.TextStreamFragment.Data(
        __typename = __typename ?: missingField(reader, "__typename"),
        perexMediumFragment = perexMediumFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment.Data
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      PerexMediumFragmentImpl_ResponseAdapter.PerexMediumFragment.toJson(writer, customScalarAdapters,
          value.perexMediumFragment)
    }
  }

  /**
   * Same rewind pattern, pairing __typename with TextStreamMobileSettings read from the same
   * object.
   */
  public object MobileDisplaySettings :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment.MobileDisplaySettings> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment.MobileDisplaySettings {
      var __typename: String? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      reader.rewind()
      val textStreamMobileSettings =
          TextStreamMobileSettingsImpl_ResponseAdapter.TextStreamMobileSettings.fromJson(reader,
              customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.TextStreamFragment.MobileDisplaySettings(
        __typename = __typename ?: missingField(reader, "__typename"),
        textStreamMobileSettings = textStreamMobileSettings
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment.MobileDisplaySettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TextStreamMobileSettingsImpl_ResponseAdapter.TextStreamMobileSettings.toJson(writer,
          customScalarAdapters, value.textStreamMobileSettings)
    }
  }

  /**
   * Wraps a single required "data" key that holds a Data object.
   */
  public object PerexMedium :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment.PerexMedium> {
    public val RESPONSE_NAMES: List<String> = listOf("data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment.PerexMedium {
      var data: cz.valnovia.sport.zetko.fragment.TextStreamFragment.Data? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object because Data.fromJson rewinds it; an unbuffered
          // wrapper would leave nothing to replay.
          0 -> data = Data.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.TextStreamFragment.PerexMedium(
        data = data ?: missingField(reader, "data")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment.PerexMedium
    ) {
      writer.name("data")
      Data.obj(true).toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Holds one required boolean under "published".
   */
  public object Publication :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment.Publication> {
    public val RESPONSE_NAMES: List<String> = listOf("published")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment.Publication {
      var published: Boolean? = null

      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> published = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A JSON false is still a non-null value and passes; only a key that never appeared reaches
      // missingField.
      return cz.valnovia.sport.zetko.fragment.TextStreamFragment.Publication(
        published = published ?: missingField(reader, "published")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment.Publication
    ) {
      writer.name("published")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
    }
  }

  public object TextStreamFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.TextStreamFragment> {
    /**
     * Ten keys, from index 0 for "id" through 9 for "authors", matching the when branches below.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "messageCount", "mode", "note", "title",
        "publication", "mobileDisplaySettings", "perex", "perexMedium", "authors")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextStreamFragment {
      // Every local starts as null, so after the loop a nullable field that is absent and one sent
      // as JSON null both end up null.
      var id: Int? = null
      var messageCount: Int? = null
      var mode: String? = null
      var note: String? = null
      var title: String? = null
      var publication: cz.valnovia.sport.zetko.fragment.TextStreamFragment.Publication? = null
      var mobileDisplaySettings:
          cz.valnovia.sport.zetko.fragment.TextStreamFragment.MobileDisplaySettings? = null
      var perex: String? = null
      var perexMedium: cz.valnovia.sport.zetko.fragment.TextStreamFragment.PerexMedium? = null
      var authors: List<cz.valnovia.sport.zetko.fragment.TextStreamFragment.Author>? = null

      // Keys may arrive in any order; {"title":"A","mode":"live"} fills index 4 and then 2. A
      // repeated key overwrites the earlier value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> messageCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> mode = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> note = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          // Publication is not buffered, since its adapter never rewinds.
          5 -> publication = Publication.obj().fromJson(reader, customScalarAdapters)
          // Buffered because MobileDisplaySettings rewinds to read TextStreamMobileSettings.
          6 -> mobileDisplaySettings =
              MobileDisplaySettings.obj(true).fromJson(reader, customScalarAdapters)
          7 -> perex = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null instead of passing it to PerexMedium.
          8 -> perexMedium =
              PerexMedium.obj().nullable().fromJson(reader, customScalarAdapters)
          // Each list element is buffered separately for Author's rewind. Only the list itself may
          // be null; nullable() wraps the list and not its elements.
          9 -> authors =
              Author.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // Four fields are required: mode, title, publication and mobileDisplaySettings, checked in
      // that order, so the first one missing is the one reported. The other six stay null when
      // absent.
      return cz.valnovia.sport.zetko.fragment.TextStreamFragment(
        id = id,
        messageCount = messageCount,
        mode = mode ?: missingField(reader, "mode"),
        note = note,
        title = title ?: missingField(reader, "title"),
        publication = publication ?: missingField(reader, "publication"),
        mobileDisplaySettings = mobileDisplaySettings ?: missingField(reader, "mobileDisplaySettings"),
        perex = perex,
        perexMedium = perexMedium,
        authors = authors
      )
    }

    /**
     * Writes all ten keys in list order, including nulls, so a written object always carries every
     * key even if the object that was read did not.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextStreamFragment
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("messageCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.messageCount)

      writer.name("mode")
      StringAdapter.toJson(writer, customScalarAdapters, value.mode)

      writer.name("note")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.note)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("publication")
      Publication.obj().toJson(writer, customScalarAdapters, value.publication)

      writer.name("mobileDisplaySettings")
      MobileDisplaySettings.obj(true).toJson(writer, customScalarAdapters,
          value.mobileDisplaySettings)

      writer.name("perex")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.perex)

      writer.name("perexMedium")
      // A null perexMedium is written as JSON null rather than skipping the key.
      PerexMedium.obj().nullable().toJson(writer, customScalarAdapters,
          value.perexMedium)

      writer.name("authors")
      // A null list is written as JSON null; otherwise the output is an array with each Author as
      // one flat object.
      Author.obj(true).list().nullable().toJson(writer, customScalarAdapters,
          value.authors)
    }
  }
}
