/*
 * Converts TextStreamMessageFragment and its nested Icon, Content and Data types between Apollo
 * JSON streams and Kotlin objects. The top-level adapter reads fields by name and hands icons to
 * Icon and content entries to Content. Content in turn hands each entry's data to Data. Icon and
 * Data first read __typename, then rewind the reader and parse the same object again with a
 * fragment adapter, which is why their objects are wrapped with obj(true). Writing mirrors
 * reading, and fragment fields are merged into the enclosing object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

public object TextStreamMessageFragmentImpl_ResponseAdapter {
  public object TextStreamMessageFragment : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment> {
    /**
     * Each name's position is the index matched by the when branches in fromJson, so reordering
     * this list without renumbering them would put values into the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "pinned",
      "customDate",
      "design",
      "shortText",
      "icons",
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment {
      var id: Int? = null
      var pinned: Boolean? = null
      var customDate: Int? = null
      var design: String? = null
      var shortText: String? = null
      var icons: List<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Icon?>? = null
      var content: List<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Content>? = null

      // Reads fields in whatever order the JSON gives them; any selectName result other than 0 to
      // 6 ends the loop, and fields never seen stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> pinned = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> customDate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // design is the only field read with a non-nullable adapter, so a JSON null here fails
          // rather than yielding null.
          3 -> design = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> shortText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and its elements may be null; obj(true) buffers each icon object so
          // Icon.fromJson can rewind over it.
          5 -> icons = Icon.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // The list may be null but its entries may not; Content never rewinds, so its objects
          // need no buffering.
          6 -> content = Content.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment(
        id = id,
        pinned = pinned,
        customDate = customDate,
        design = design ?: missingField(reader, "design"),
        shortText = shortText,
        icons = icons,
        content = content
      )
    }

    /**
     * Writes all seven fields in a fixed order, emitting nulls explicitly, with the same adapter
     * chains fromJson uses so the output reads back identically.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pinned")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pinned)
      writer.name("customDate")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.customDate)
      writer.name("design")
      StringAdapter.toJson(writer, customScalarAdapters, value.design)
      writer.name("shortText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortText)
      writer.name("icons")
      Icon.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.icons)
      writer.name("content")
      Content.obj().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  /**
   * Parses an icon whose fields belong to ImageComponentFragment, keeping __typename alongside the
   * fragment data.
   */
  public object Icon : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Icon> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Icon {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered icon object so the fragment adapter sees every field,
      // including those the first loop skipped.
      reader.rewind()
      val imageComponentFragment = ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader,
          customScalarAdapters)

      // If the first pass found no __typename, missingField fails the parse.
      return cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Icon(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Icon)
        {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object as __typename, not under a nested name.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer,
          customScalarAdapters, value.imageComponentFragment)
    }
  }

  public object Content : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Content> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Content {
      var data: cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the data object because Data.fromJson rewinds to parse it a second
          // time; a null or absent data key leaves data null.
          0 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Content(
        data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Content)
        {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Data {
      var __typename: String? = null
      var articleDetailComponents: ArticleDetailComponents? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException here, since the type test below depends
      // on it.
      check(__typename != null) {
        "__typename was not found"
      }

      // check for fragment ArticleDetailComponents
      if (possibleTypes("AttachmentsComponent_Out", "BlueSky_Out", "ContentMultiLink_Out",
          "Ebu_Out", "ElectionComponent_Out", "EnetPulse_Out", "Facebook_Out", "Flourish_Out",
          "GalleryComponent_Out", "Instagram_Out", "Link_Out", "PanelComponent_Out", "Photo_Out",
          "QuoteComponent_Out", "SoundCloud_Out", "Spotify_Out", "TextStreamComponent_Out",
          "Text_Out", "Threads_Out", "TrendingArticles_Out", "Twitter_Out", "VideoComponent_Out",
          "YouTube_Out").evaluate(customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Only a typename from the list above, for example Text_Out, reaches this rewind and
        // fragment parse; any other typename leaves articleDetailComponents null while __typename
        // is still kept.
        reader.rewind()
        articleDetailComponents = ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.fromJson(reader, customScalarAdapters)
      }

      return cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Data(
        __typename = __typename,
        articleDetailComponents = articleDetailComponents
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment.Data)
        {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are merged into the same object only when present, so data whose type did
      // not match serializes as just __typename.
      if (value.articleDetailComponents != null) {
        ArticleDetailComponentsImpl_ResponseAdapter.ArticleDetailComponents.toJson(writer, customScalarAdapters,
            value.articleDetailComponents)
      }
    }
  }
}
