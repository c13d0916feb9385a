/*
 * Reads and writes the JSON response of GetArticlesByIdQuery through three nested adapters. Data
 * requires the top-level get_content_article_published object and passes it to
 * Get_content_article_published, whose only field is an optional list of results. Each Result
 * reads its __typename, rewinds its buffered object, and hands the whole object to the shared
 * ArticlePublishedFragment adapter, so each result holds both. Unlike the tag query's adapter,
 * there is no metadata level, and the container object has no required fields.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetArticlesByIdQuery
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragmentImpl_ResponseAdapter

/**
 * @see [GetArticlesByIdQuery]
 */
object GetArticlesByIdQuery_ResponseAdapter {
  /**
   * @see [GetArticlesByIdQuery.Data]
   */
  object Data : Adapter<GetArticlesByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_content_article_published")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesByIdQuery.Data {
      var get_content_article_published: GetArticlesByIdQuery.Get_content_article_published? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_article_published = Get_content_article_published.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing top-level field is an error; missingField does not return, so Data always
      // receives a non-null object.
      if (get_content_article_published == null) {
        missingField(reader, "get_content_article_published")
      }
      return GetArticlesByIdQuery.Data(
        get_content_article_published = get_content_article_published
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesByIdQuery.Data) {
      writer.name("get_content_article_published")
      Get_content_article_published.obj().toJson(writer, customScalarAdapters, value.get_content_article_published)
    }
  }

  /**
   * @see [GetArticlesByIdQuery.Get_content_article_published]
   */
  object Get_content_article_published : Adapter<GetArticlesByIdQuery.Get_content_article_published> {
    /**
     * results is the only listed key, so keys outside this list never reach a branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesByIdQuery.Get_content_article_published {
      var results: List<GetArticlesByIdQuery.Result>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers every element so the rewind inside Result.fromJson can reread it; an
          // empty JSON array gives an empty list, not null.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here: an object without results, or with results set to
      // null, still yields a container whose results is null.
      return GetArticlesByIdQuery.Get_content_article_published(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesByIdQuery.Get_content_article_published) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * @see [GetArticlesByIdQuery.Result]
   */
  object Result : Adapter<GetArticlesByIdQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesByIdQuery.Result {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returning to the start of the buffered object lets the fragment adapter see every key,
      // including __typename, which the loop above already consumed.
      reader.rewind()
      val articlePublishedFragment = ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.fromJson(reader, customScalarAdapters)
      // The __typename check follows the fragment read, so a result missing __typename still goes
      // through fragment parsing first and only then fails here.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetArticlesByIdQuery.Result(
        __typename = __typename,
        articlePublishedFragment = articlePublishedFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesByIdQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same object as __typename, so the written shape matches what
      // fromJson reads back.
      ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.toJson(writer, customScalarAdapters, value.articlePublishedFragment)
    }
  }
}
