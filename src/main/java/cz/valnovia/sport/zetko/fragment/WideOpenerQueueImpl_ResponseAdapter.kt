/*
 * Reads and writes WideOpenerQueue fragment JSON. The outer adapter loops over "textBackground"
 * and "articles", passing each article object to the nested Article adapter through a nullable
 * list of nullable buffered objects. Article reads __typename, rewinds to the start of the object,
 * and hands the same fields to the ArticleFragment adapter, so both values come from one JSON
 * object. Writing follows the same pattern: it emits __typename and then the fragment's fields.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object WideOpenerQueueImpl_ResponseAdapter {

  object WideOpenerQueue : Adapter<cz.valnovia.sport.zetko.fragment.WideOpenerQueue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "textBackground",
      "articles",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.WideOpenerQueue {
      var _textBackground: String? = null
      var _articles: List<cz.valnovia.sport.zetko.fragment.WideOpenerQueue.Article?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _textBackground = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The wrappers apply from the inside out to match List<Article?>?: each element may be
          // null, the list holds them, and the list itself may be null. obj(true) asks for a
          // buffered object, which is what lets Article.fromJson rewind and read the same element
          // twice.
          1 -> _articles = Article.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.WideOpenerQueue(
        textBackground = _textBackground,
        articles = _articles
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.WideOpenerQueue) {
      writer.name("textBackground")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.textBackground)
      writer.name("articles")
      Article.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.articles)
    }
  }

  object Article : Adapter<cz.valnovia.sport.zetko.fragment.WideOpenerQueue.Article> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.WideOpenerQueue.Article {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The loop above has already consumed the object's names. Rewinding returns to the start of
      // the object, so ArticleFragment sees every field, including __typename, and not only what
      // is left after the loop.
      reader.rewind()
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)

      // __typename is required: if the object lacked it, missingField reports the error instead of
      // an Article being built.
      return cz.valnovia.sport.zetko.fragment.WideOpenerQueue.Article(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleFragment = articleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.WideOpenerQueue.Article) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's own fields after __typename, matching the rewind-based read in
      // fromJson.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }
}
