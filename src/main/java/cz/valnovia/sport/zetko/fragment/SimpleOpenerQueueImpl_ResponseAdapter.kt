/*
 * Converts SimpleOpenerQueue to and from JSON, reading named fields into locals and then building
 * the object. Each article goes through the Article adapter, which takes __typename, rewinds the
 * reader and hands the same JSON object to the ArticleFragment adapter, so the fragment's fields
 * come from the article object itself. Writing emits the fields in a fixed order and merges the
 * fragment's fields into the article object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * Data adapter for the [SimpleOpenerQueue] object
 */
object SimpleOpenerQueueImpl_ResponseAdapter {
  /**
   * Data adapter for the [SimpleOpenerQueue] fragment
   */
  object SimpleOpenerQueue : Adapter<cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue> {
    /**
     * Response field names for the fragment SimpleOpenerQueue
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "layout",
      "showDatePublished",
      "showAuthors",
      "articles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue {
      var layout: String? = null
      var showDatePublished: Boolean? = null
      var showAuthors: Boolean? = null
      var articles: List<cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue.Article?>? = null
      while (true) {
        // selectName returns a position in RESPONSE_NAMES, so the branch numbers must follow that
        // list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> layout = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> showDatePublished = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> showAuthors = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The adapter chain reads a nullable list of nullable Article objects, and obj(true)
          // buffers each object so the Article adapter can rewind it.
          3 -> articles = Article.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every property here accepts null, so fields absent from the JSON stay null and need no
      // missingField check.
      return cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue(
        layout = layout,
        showDatePublished = showDatePublished,
        showAuthors = showAuthors,
        articles = articles
      )
    }

    /**
     * Writes all four keys every time, with null values written as JSON null, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue) {
      writer.name("layout")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.layout)

      writer.name("showDatePublished")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showDatePublished)

      writer.name("showAuthors")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showAuthors)

      writer.name("articles")
      Article.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.articles)
    }
  }

  /**
   * Data adapter for the [SimpleOpenerQueue.Article] object
   */
  object Article : Adapter<cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue.Article> {
    /**
     * Response field names for the object Article
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Only __typename is matched by name; the loop stops at the first result outside
     * RESPONSE_NAMES before the fragment is read.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue.Article {
      var __typename: String? = null
      var articleFragment: ArticleFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding lets the ArticleFragment adapter read the same object from its start; without
      // it, that adapter would begin after the fields already consumed.
      reader.rewind()
      articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      // __typename is non-null, so an article object without it fails through missingField instead
      // of producing an Article.
      return cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue.Article(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleFragment = articleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.SimpleOpenerQueue.Article
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No key is written before this call, so the fragment's fields land in the same object as
      // __typename, matching the rewind on reading.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }
}
