/*
 * Converts the JSON of a GraphQL response into the SuperOpenerQueue fragment model and back, with
 * one Apollo Adapter object per nested type. Reading starts in the SuperOpenerQueue adapter, which
 * passes the superOpener object to the SuperOpener adapter; that adapter sends each field, by its
 * position in RESPONSE_NAMES, to a scalar adapter or to another adapter here. Data, Image,
 * RelatedArticle, TextStream and Video read only __typename, then rewind and give the same JSON
 * object to another fragment's adapter, so every call to them here goes through obj(true), which
 * buffers the object so the rewind is possible. Writing mirrors reading field by field, and the
 * obj() wrapper opens and closes each JSON object.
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

// The nested adapter object SuperOpenerQueue shadows the fragment class, so the fragment types are fully qualified.
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier", "unused")
public object SuperOpenerQueueImpl_ResponseAdapter {
  /**
   * Reads and writes the object under link.data, which carries a __typename plus the fields of the
   * SuperOpenerLinkMetadataFragment fragment, all from one JSON object.
   */
  public object Data : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Data {
      var __typename: String? = null

      // The loop ends at the else branch: any result of selectName that matches no listed name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the fragment adapter read this same object from its start, including fields
      // skipped above; without the buffering from Link's Data.obj(true) the reader could not go
      // back.
      reader.rewind()
      val superOpenerLinkMetadataFragment =
          SuperOpenerLinkMetadataFragmentImpl_ResponseAdapter.SuperOpenerLinkMetadataFragment.fromJson(reader, customScalarAdapters)

      // A JSON object with no __typename fails here through missingField, even when the fragment
      // itself parsed.
      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Data(
        __typename = __typename ?: missingField(reader, "__typename"),
        superOpenerLinkMetadataFragment = superOpenerLinkMetadataFragment
      )
    }

    /**
     * Writes __typename and then lets the fragment adapter add its own fields into the same
     * object, so no nested object appears for the fragment; the enclosing obj() wrapper supplies
     * the braces.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Data,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      SuperOpenerLinkMetadataFragmentImpl_ResponseAdapter.SuperOpenerLinkMetadataFragment.toJson(writer, customScalarAdapters, value.superOpenerLinkMetadataFragment)
    }
  }

  /**
   * Top-level adapter for the fragment; it holds a single optional superOpener field.
   */
  public object SuperOpenerQueue : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "superOpener"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue {
      var superOpener: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.SuperOpener? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The superOpener object is not buffered, because the SuperOpener adapter never rewinds;
          // a JSON null gives a null field.
          0 -> superOpener = SuperOpener.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If superOpener never appears in the JSON, the field stays null and no error is raised,
      // unlike the required fields below.
      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue(
        superOpener = superOpener
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue,
    ) {
      writer.name("superOpener")
      SuperOpener.obj().nullable().toJson(writer, customScalarAdapters, value.superOpener)
    }
  }

  /**
   * Reads the main opener object with fourteen response names; the index each name has in
   * RESPONSE_NAMES is the number its branch matches in fromJson, so the list and the branches must
   * be reordered together.
   */
  public object SuperOpener : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.SuperOpener> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "image",
      "buttonText",
      "link",
      "relatedArticles",
      "relatedArticlesTitle",
      "showAuthors",
      "showDatePublished",
      "textStream",
      "theme",
      "lead",
      "title",
      "video",
      "videoTitle"
    )

    /**
     * Each field starts as null and is filled when its name is met, so JSON field order does not
     * matter; a name that appears twice keeps its last value.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.SuperOpener {
      var id: Int? = null
      var image: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Image? = null
      var buttonText: String? = null
      var link: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Link? = null
      var relatedArticles: List<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.RelatedArticle?>? = null
      var relatedArticlesTitle: String? = null
      var showAuthors: Boolean? = null
      var showDatePublished: Boolean? = null
      var textStream: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.TextStream? = null
      var theme: String? = null
      var lead: String? = null
      var title: String? = null
      var video: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Video? = null
      var videoTitle: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, "id" is index 0 and "theme" is index 9, so a "theme" key lands in the
          // branch numbered 9.
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Image is required: it has no nullable() wrapper, and the buffering from obj(true)
          // serves the rewind in the Image adapter.
          1 -> image = Image.obj(true).fromJson(reader, customScalarAdapters)
          2 -> buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> link = Link.obj().nullable().fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null; every non-null element is buffered on its
          // own so the RelatedArticle adapter can rewind within it.
          4 -> relatedArticles = RelatedArticle.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> relatedArticlesTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter is used instead of a nullable one, so a JSON null here is rejected by
          // that adapter rather than reaching missingField.
          6 -> showAuthors = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> showDatePublished = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> textStream = TextStream.obj(true).nullable().fromJson(reader, customScalarAdapters)
          9 -> theme = StringAdapter.fromJson(reader, customScalarAdapters)
          10 -> lead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> video = Video.obj(true).nullable().fromJson(reader, customScalarAdapters)
          13 -> videoTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only image, showAuthors, showDatePublished, theme and title are required; if any of them
      // is absent from the JSON, missingField ends the parse, and the other fields stay null when
      // absent.
      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.SuperOpener(
        id = id,
        image = image ?: missingField(reader, "image"),
        buttonText = buttonText,
        link = link,
        relatedArticles = relatedArticles,
        relatedArticlesTitle = relatedArticlesTitle,
        showAuthors = showAuthors ?: missingField(reader, "showAuthors"),
        showDatePublished = showDatePublished ?: missingField(reader, "showDatePublished"),
        textStream = textStream,
        theme = theme ?: missingField(reader, "theme"),
        lead = lead,
        title = title ?: missingField(reader, "title"),
        video = video,
        videoTitle = videoTitle
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order, including nulls, so a round trip yields all
     * fourteen keys even if the input lacked the optional ones.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.SuperOpener,
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("image")
      // The same obj(true) wrapping as in fromJson, so writing goes through the same buffered
      // adapter chain as reading.
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)

      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)

      writer.name("link")
      Link.obj().nullable().toJson(writer, customScalarAdapters, value.link)

      writer.name("relatedArticles")
      // A null list is written as JSON null, and null elements inside a list are written as null
      // entries.
      RelatedArticle.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.relatedArticles)

      writer.name("relatedArticlesTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.relatedArticlesTitle)

      writer.name("showAuthors")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showAuthors)

      writer.name("showDatePublished")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showDatePublished)

      writer.name("textStream")
      TextStream.obj(true).nullable().toJson(writer, customScalarAdapters, value.textStream)

      writer.name("theme")
      StringAdapter.toJson(writer, customScalarAdapters, value.theme)

      writer.name("lead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lead)

      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("video")
      Video.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)

      writer.name("videoTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.videoTitle)
    }
  }

  /**
   * Reads an image object as __typename plus the fields of ImageComponentFragment, taken from the
   * same JSON object.
   */
  public object Image : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Image> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Image {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Needs the buffered reader from Image.obj(true) in SuperOpener; otherwise the fragment
      // adapter could not re-read the object.
      reader.rewind()
      val imageComponentFragment =
          ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Image(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(writer, customScalarAdapters, value.imageComponentFragment)
    }
  }

  /**
   * Wraps the optional data object of a link; an absent or null data key both give a null field.
   */
  public object Link : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Link> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "data"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Link {
      var data: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Data is buffered because its adapter rewinds to hand the object to the link metadata
          // fragment.
          0 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Link(
        data = data
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Link,
    ) {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Reads one related article as __typename plus the ArticleFragment fields; it is used once per
   * element of the relatedArticles list.
   */
  public object RelatedArticle : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.RelatedArticle> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.RelatedArticle {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds within the single list element that obj(true) buffered, not the whole list.
      reader.rewind()
      val articleFragment =
          ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.RelatedArticle(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleFragment = articleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.RelatedArticle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }

  /**
   * Reads a text stream as __typename plus the TextStreamFragment fields from the same JSON
   * object.
   */
  public object TextStream : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.TextStream> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.TextStream {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works only because SuperOpener reads textStream through TextStream.obj(true).
      reader.rewind()
      val textStreamFragment =
          TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.TextStream(
        __typename = __typename ?: missingField(reader, "__typename"),
        textStreamFragment = textStreamFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.TextStream,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.toJson(writer, customScalarAdapters, value.textStreamFragment)
    }
  }

  /**
   * Reads a video as __typename plus the VideoFragment fields from the same JSON object;
   * SuperOpener calls it through obj(true).nullable(), so a null video never reaches this adapter.
   */
  public object Video : Adapter<cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Video> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Video {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the rewind the VideoFragment adapter reads the object again from its start, which
      // also takes in __typename if that fragment lists it.
      reader.rewind()
      val videoFragment =
          VideoFragmentImpl_ResponseAdapter.VideoFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Video(
        __typename = __typename ?: missingField(reader, "__typename"),
        videoFragment = videoFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SuperOpenerQueue.Video,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields follow __typename in the same JSON object, so reading them back
      // needs the same rewind step as in fromJson.
      VideoFragmentImpl_ResponseAdapter.VideoFragment.toJson(writer, customScalarAdapters, value.videoFragment)
    }
  }
}
