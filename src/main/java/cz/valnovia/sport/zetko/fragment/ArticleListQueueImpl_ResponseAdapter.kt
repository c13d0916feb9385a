/*
 * Converts the ArticleListQueue fragment between Apollo JSON and its Kotlin data classes. The
 * outer adapter reads its three keys in whatever order they arrive, leaves absent ones null, and
 * passes the articles array to the Article adapter through nullable, list and buffered object
 * wrappers. Each Article is read in two passes over one JSON object: first for __typename, then
 * after a rewind for ArticleFragmentImpl_ResponseAdapter's own fields. Writing mirrors this,
 * putting the typename and the fragment's fields in one object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ArticleListQueueImpl_ResponseAdapter {

  object Article : Adapter<cz.valnovia.sport.zetko.fragment.ArticleListQueue.Article> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleListQueue.Article {
      var __typename: String? = null

      while(true) {
        // selectName gives the index of the key within RESPONSE_NAMES, and any other result ends
        // the loop, so only __typename is taken here.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment's fields come from the same JSON object, so read it again from the start
      reader.rewind()
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      // If __typename is absent, missingField fails the parse instead of building an Article with
      // a null typename.
      return cz.valnovia.sport.zetko.fragment.ArticleListQueue.Article(
        __typename ?: missingField(reader, "__typename"),
        articleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleListQueue.Article) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No object is opened here, so the fragment's fields land in the same object as __typename;
      // the enclosing object adapter opens that object.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }

  object ArticleListQueue : Adapter<cz.valnovia.sport.zetko.fragment.ArticleListQueue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "showDatePublished",
      "showAuthors",
      "articles"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ArticleListQueue {
      var showDatePublished: Boolean? = null
      var showAuthors: Boolean? = null
      var articles: List<cz.valnovia.sport.zetko.fragment.ArticleListQueue.Article?>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> showDatePublished = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> showAuthors = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out: each element is a buffered object that may be
          // null, and the list holding them may itself be null. Buffering lets Article rewind over
          // the element.
          2 -> articles =
              Article.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ArticleListQueue(
        showDatePublished,
        showAuthors,
        articles
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: cz.valnovia.sport.zetko.fragment.ArticleListQueue) {
      writer.name("showDatePublished")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showDatePublished)
      writer.name("showAuthors")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showAuthors)
      writer.name("articles")
      Article.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.articles)
    }
  }
}
