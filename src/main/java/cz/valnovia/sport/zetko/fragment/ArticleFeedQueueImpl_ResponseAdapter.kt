/*
 * Converts an article feed fragment between Apollo JSON and Kotlin objects. ArticleFeedQueue reads
 * its five keys in any order and hands each element of the articles list to Article. Article reads
 * __typename, rewinds, and lets ArticleFragmentImpl_ResponseAdapter parse the same object into the
 * nested fragment. Writing goes the other way in a fixed key order, with each article's fragment
 * fields placed in the same JSON object as its __typename.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ArticleFeedQueueImpl_ResponseAdapter {
  object ArticleFeedQueue : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFeedQueue> {
    /**
     * Positions in this list are the indexes selectName returns, so the order must match the
     * branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "firstPageSize",
      "pageSize",
      "showDatePublished",
      "showAuthors",
      "articles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticleFeedQueue {
      var _firstPageSize: Int? = null
      var _pageSize: Int? = null
      var _showDatePublished: Boolean? = null
      var _showAuthors: Boolean? = null
      var _articles: List<cz.valnovia.sport.zetko.fragment.ArticleFeedQueue.Article?>? = null

      // Keys may arrive in any order, and the loop ends once selectName gives an index outside the
      // list. A key that never appears leaves its field null, which the feed accepts because every
      // field is nullable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firstPageSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pageSize = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _showDatePublished = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _showAuthors = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Both the list and each element may be null; obj(true) buffers each article object so
          // Article.fromJson can rewind over it.
          4 -> _articles = Article.obj(true).nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ArticleFeedQueue(
        firstPageSize = _firstPageSize,
        pageSize = _pageSize,
        showDatePublished = _showDatePublished,
        showAuthors = _showAuthors,
        articles = _articles
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFeedQueue
    ) {
      // Keys go out in one fixed order, and null values are still written under their names.
      writer.name("firstPageSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.firstPageSize)
      writer.name("pageSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
      writer.name("showDatePublished")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showDatePublished)
      writer.name("showAuthors")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showAuthors)
      writer.name("articles")
      Article.obj(true).nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.articles)
    }
  }

  object Article : Adapter<cz.valnovia.sport.zetko.fragment.ArticleFeedQueue.Article> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticleFeedQueue.Article {
      var __typename: String? = null

      // Only __typename is picked out here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads the same object again from its start
      reader.rewind()
      // Because this runs after the rewind, the fragment parses the whole object from its first
      // key.
      val articleFragment =
          ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.ArticleFeedQueue.Article(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleFragment = articleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ArticleFeedQueue.Article
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before this call, so the fragment's fields land in the same JSON object
      // as __typename rather than under a nested key.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }
}
