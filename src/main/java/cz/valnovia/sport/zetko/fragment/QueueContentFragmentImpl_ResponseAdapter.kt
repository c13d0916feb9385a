/*
 * Maps GraphQL response JSON to and from the QueueContentFragment object tree, and back again.
 * QueueContentFragment reads the top-level fields and hands nested objects to the Section, Tag and
 * Content adapters, and Content hands its data object to the Data adapter. Section, Tag and Data
 * each read __typename and then rewind the same JSON object. The rewound object is read again by a
 * separate fragment adapter, whose result is stored next to the type name. The nested objects that
 * get rewound are always wrapped with obj(true), because rewinding needs that buffering.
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

/**
 * Groups one adapter object per generated class, and the adapters refer to each other by these
 * names when they parse nested JSON.
 */
public object QueueContentFragmentImpl_ResponseAdapter {
  public object QueueContentFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.QueueContentFragment> {
    /**
     * Each position matches a branch of the when in fromJson, so the JSON key "section" yields
     * index 2. Reordering this list without the branches would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "firstPageArticleCount", "section", "tag",
        "sourceType", "content", "totalArticlesCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueContentFragment {
      // Every field starts as null, so a key that never appears in the JSON leaves its field null.
      var id: Int? = null
      var firstPageArticleCount: Int? = null
      var section: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Section? = null
      var tag: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Tag? = null
      var sourceType: String? = null
      var content: List<cz.valnovia.sport.zetko.fragment.QueueContentFragment.Content?>? = null
      var totalArticlesCount: Int? = null
      while (true) {
        // Reads keys until selectName gives an index that is not among the branches, which ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstPageArticleCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) asks for the buffered object form, which Section.fromJson needs so that its
          // rewind can re-read the same object.
          2 -> section = Section.obj(true).nullable().fromJson(reader, customScalarAdapters)
          3 -> tag = Tag.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> sourceType = StringAdapter.fromJson(reader, customScalarAdapters)
          // Wrapping from inside out gives nullable Content elements inside a nullable list, so
          // [null, {...}] becomes a two-element list whose first entry is null.
          5 -> content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> totalArticlesCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // sourceType is the only field here that must be present; when it is absent, missingField
      // raises an error instead of building the object.
      return cz.valnovia.sport.zetko.fragment.QueueContentFragment(
        id = id,
        firstPageArticleCount = firstPageArticleCount,
        section = section,
        tag = tag,
        sourceType = sourceType ?: missingField(reader, "sourceType"),
        content = content,
        totalArticlesCount = totalArticlesCount
      )
    }

    /**
     * Writes all seven names in a fixed order even when values are null, and the nullable adapters
     * emit JSON null for those. No object braces are written here; they come from the wrapping
     * adapter.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.QueueContentFragment
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("firstPageArticleCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.firstPageArticleCount)

      writer.name("section")
      Section.obj(true).nullable().toJson(writer, customScalarAdapters, value.section)

      writer.name("tag")
      Tag.obj(true).nullable().toJson(writer, customScalarAdapters, value.tag)

      writer.name("sourceType")
      StringAdapter.toJson(writer, customScalarAdapters, value.sourceType)

      writer.name("content")
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)

      writer.name("totalArticlesCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalArticlesCount)
    }
  }

  /**
   * Content has no fragment to re-read, so the adapter that parses it is built with obj() without
   * buffering.
   */
  public object Content : Adapter<cz.valnovia.sport.zetko.fragment.QueueContentFragment.Content> {
    public val RESPONSE_NAMES: List<String> = listOf("type", "data")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueContentFragment.Content {
      var type: String? = null
      var `data`: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Data? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Buffered like Section, because Data.fromJson rewinds its object.
          1 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.QueueContentFragment.Content(
        type = type,
        `data` = data
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Content
    ) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)

      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.`data`)
    }
  }

  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.QueueContentFragment.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Only __typename is picked out on the first pass, and every other key is left for the
     * fragment adapter after the rewind.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueContentFragment.Data {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of this object so the QueueComponents adapter can see every key
      // from the beginning. This works only because the object was read through obj(true).
      reader.rewind()
      val __fragmentsMap = QueueComponentsImpl_ResponseAdapter.QueueComponents.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.QueueContentFragment.Data(
        __typename = __typename ?: missingField(reader, "__typename"),
        queueComponents = __fragmentsMap
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Data
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, not
      // under a key of their own.
      QueueComponentsImpl_ResponseAdapter.QueueComponents.toJson(writer, customScalarAdapters,
          value.queueComponents)
    }
  }

  public object Section : Adapter<cz.valnovia.sport.zetko.fragment.QueueContentFragment.Section> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueContentFragment.Section {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Same rewind-and-re-read step as in Data, here feeding SectionFragment.
      reader.rewind()
      val __fragmentsMap = SectionFragmentImpl_ResponseAdapter.SectionFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.QueueContentFragment.Section(
        __typename = __typename ?: missingField(reader, "__typename"),
        sectionFragment = __fragmentsMap
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Section
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the SectionFragment fields into the same object that already holds __typename.
      SectionFragmentImpl_ResponseAdapter.SectionFragment.toJson(writer, customScalarAdapters,
          value.sectionFragment)
    }
  }

  public object Tag : Adapter<cz.valnovia.sport.zetko.fragment.QueueContentFragment.Tag> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.QueueContentFragment.Tag {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds so that TagFragment reads the whole buffered tag object, including keys this loop
      // skipped.
      reader.rewind()
      val __fragmentsMap = TagFragmentImpl_ResponseAdapter.TagFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.QueueContentFragment.Tag(
        __typename = __typename ?: missingField(reader, "__typename"),
        tagFragment = __fragmentsMap
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.QueueContentFragment.Tag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The TagFragment fields go into the current object next to __typename, matching the flat
      // shape that fromJson reads.
      TagFragmentImpl_ResponseAdapter.TagFragment.toJson(writer, customScalarAdapters,
          value.tagFragment)
    }
  }
}
