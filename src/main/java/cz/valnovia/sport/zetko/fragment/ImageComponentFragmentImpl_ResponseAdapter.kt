/*
 * Converts an image component fragment between Apollo JSON and its Kotlin model, in both
 * directions. The outer adapter reads scalar fields by their position in RESPONSE_NAMES and hands
 * each element of the crops and sources lists to the Crop and Source adapters. Each of those reads
 * __typename, rewinds the reader, and passes the same object to a separate fragment adapter. Only
 * title and __typename are required; a missing one is reported through missingField.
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

public object ImageComponentFragmentImpl_ResponseAdapter {
  public object ImageComponentFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ImageComponentFragment> {
    /**
     * The index of each name here is the number selectName returns, so the when branches below
     * must keep this order, or values land in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "src", "title", "type", "crops",
        "sources")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ImageComponentFragment {
      var id: Int? = null
      var src: String? = null
      var title: String? = null
      var type: String? = null
      var crops: List<cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Crop?>? = null
      var sources: List<cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Source?>? =
          null
      // Any result other than 0 to 5 ends the loop, so the model is built from whatever keys were
      // seen before that.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> src = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Title is the only field here read with the non-null StringAdapter, because the model
          // requires it.
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The adapters are applied inside out. obj(true) buffers each element so the Crop
          // adapter can rewind it, the inner nullable allows null elements, and the outer nullable
          // allows crops itself to be null. For example, [null, {...}] gives a two-item list whose
          // first item is null.
          4 -> crops =
              Crop.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          5 -> sources =
              Source.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ImageComponentFragment(
        id = id,
        src = src,
        title = title ?: missingField(reader, "title"),
        type = type,
        crops = crops,
        sources = sources
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ImageComponentFragment
    ) {
      // No object is opened or closed here, so the caller must wrap these names. Null values are
      // written as explicit nulls rather than skipped.
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("src")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.src)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("crops")
      // This must use the same adapter chain as fromJson so that output read back gives the same
      // shape.
      Crop.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.crops)
      writer.name("sources")
      Source.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.sources)
    }
  }

  public object Crop : Adapter<cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Crop> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Crop {
      var __typename: String? = null
      while (true) {
        // Only __typename is matched here; the fragment adapter below reads the remaining fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // This works only because the element was buffered by obj(true) in the outer adapter, which
      // is what makes the rewind above possible.
      val cropsFragment = CropsFragmentImpl_ResponseAdapter.CropsFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Crop(
        __typename = __typename ?: missingField(reader, "__typename"),
        cropsFragment = cropsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Crop
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same object after __typename, which keeps the JSON
      // flat to match how fromJson reads it.
      CropsFragmentImpl_ResponseAdapter.CropsFragment.toJson(writer, customScalarAdapters,
          value.cropsFragment)
    }
  }

  public object Source :
      Adapter<cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Source> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Source {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // This relies on the same buffering and rewind as Crop, so the sources chain must also keep
      // obj(true).
      val sourceFragment = SourceFragmentImpl_ResponseAdapter.SourceFragment.fromJson(reader,
          customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Source(
        __typename = __typename ?: missingField(reader, "__typename"),
        sourceFragment = sourceFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ImageComponentFragment.Source
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Like Crop, the fragment's fields follow __typename in the same object.
      SourceFragmentImpl_ResponseAdapter.SourceFragment.toJson(writer, customScalarAdapters,
          value.sourceFragment)
    }
  }
}
