/*
 * Converts the JSON of an opener article link fragment to and from its Kotlin model. The top
 * adapter reads five named fields in any order, holding each in a local until the object ends, and
 * then builds the model. It fails through missingField if article, image or title never arrived.
 * The article and image objects go through the Article and Image adapters, which read __typename,
 * rewind, and pass the same object on to a fragment adapter. Writing uses a fixed field order and
 * the same nested adapters.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object OpenerArticleLinkImpl_ResponseAdapter {
  object OpenerArticleLink : Adapter<cz.valnovia.sport.zetko.fragment.OpenerArticleLink> {
    /**
     * Each position is the index that selectName returns, so this order must match the branches of
     * the when in fromJson; for example, "lead" is index 3.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "article",
      "buttonText",
      "image",
      "lead",
      "title"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerArticleLink {
      var article: cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Article? = null
      var buttonText: String? = null
      var image: cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Image? = null
      var lead: String? = null
      var title: String? = null
      // The loop stops at any index outside RESPONSE_NAMES, and a name that repeats overwrites the
      // earlier value.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the article object so that the Article adapter can rewind it and
          // read it a second time.
          0 -> article = Article.obj(true).fromJson(reader, customScalarAdapters)
          // buttonText and lead accept JSON null and stay null when absent, while title goes
          // through StringAdapter and must be a string.
          1 -> buttonText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> image = Image.obj(true).fromJson(reader, customScalarAdapters)
          3 -> lead = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a response that has a title but no image fails on image, while a missing lead
      // just leaves it null.
      return cz.valnovia.sport.zetko.fragment.OpenerArticleLink(
        article = article ?: missingField(reader, "article"),
        buttonText = buttonText,
        image = image ?: missingField(reader, "image"),
        lead = lead,
        title = title ?: missingField(reader, "title")
      )
    }

    /**
     * All five names are written in this order whatever order they were read in, and a null
     * buttonText or lead is written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerArticleLink) {
      writer.name("article")
      Article.obj(true).toJson(writer, customScalarAdapters, value.article)
      writer.name("buttonText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
      writer.name("image")
      Image.obj(true).toJson(writer, customScalarAdapters, value.image)
      writer.name("lead")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lead)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
  }

  /**
   * Reads only __typename directly and leaves the rest of the article object to ArticleFragment.
   */
  object Article : Adapter<cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Article> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Article {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object again
      reader.rewind()
      // The rewind puts the reader back at the object's first field, so the fragment adapter also
      // sees __typename; this depends on the caller's obj(true) buffering.
      val articleFragment: ArticleFragment =
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Article(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleFragment = articleFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Article) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No new name or object is opened here, so the fragment's fields go into the same object,
      // right after __typename.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(
          writer,
          customScalarAdapters,
          value.articleFragment
      )
    }
  }

  /**
   * Uses the same two-pass read as Article, with ImageComponentFragment as the delegate.
   */
  object Image : Adapter<cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Image> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Image {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object again
      reader.rewind()
      // After the rewind, ImageComponentFragment reads the buffered image object again from its
      // start.
      val imageComponentFragment: ImageComponentFragment =
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.fromJson(
          reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Image(
        __typename = __typename ?: missingField(reader, "__typename"),
        imageComponentFragment = imageComponentFragment,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerArticleLink.Image) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The image fragment's fields are added to the object that the obj wrapper opened.
      ImageComponentFragmentImpl_ResponseAdapter.ImageComponentFragment.toJson(
          writer,
          customScalarAdapters,
          value.imageComponentFragment
      )
    }
  }
}
