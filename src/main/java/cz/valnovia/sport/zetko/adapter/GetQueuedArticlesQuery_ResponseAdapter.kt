/*
 * Parses and writes the JSON response of the queued articles query. Data requires the
 * get_content_queued_articles_queueId object, which holds a required metadata object with a
 * nullable totalCount and an optional results list; each result holds an optional article. Article
 * reads __typename, rewinds to the start of the same object and passes it to the article fragment
 * adapter. This is why Result wraps Article with obj(true): only the buffered object can be
 * rewound. Every toJson mirrors its fromJson and writes names in the order given by
 * RESPONSE_NAMES.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetQueuedArticlesQuery
import cz.valnovia.sport.zetko.fragment.ArticleFragmentImpl_ResponseAdapter

object GetQueuedArticlesQuery_ResponseAdapter {
  object Article : Adapter<GetQueuedArticlesQuery.Article> {
    /**
     * Only __typename is selected here; every other article field is left to the fragment adapter
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuedArticlesQuery.Article {
      var __typename: String? = null
      // The loop ends when selectName gives no known index and the else branch breaks out.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding needs a buffered reader, which Result provides by reading Article through
      // obj(true).
      reader.rewind()
      val articleFragment = ArticleFragmentImpl_ResponseAdapter.ArticleFragment.fromJson(reader, customScalarAdapters)
      // The check runs only after the fragment parse, so an error from the fragment adapter is
      // raised before a missing __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetQueuedArticlesQuery.Article(
          __typename = __typename,
          articleFragment = articleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetQueuedArticlesQuery.Article,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same object as __typename, not into a
      // nested one.
      ArticleFragmentImpl_ResponseAdapter.ArticleFragment.toJson(writer, customScalarAdapters, value.articleFragment)
    }
  }

  object Data : Adapter<GetQueuedArticlesQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("get_content_queued_articles_queueId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuedArticlesQuery.Data {
      var get_content_queued_articles_queueId: GetQueuedArticlesQuery.Get_content_queued_articles_queueId? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here because this object's adapter never
          // rewinds.
          0 -> get_content_queued_articles_queueId = Get_content_queued_articles_queueId.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField raises an error, so Data is built only after the queue object has been read.
      if (get_content_queued_articles_queueId == null) {
        missingField(reader, "get_content_queued_articles_queueId")
      }
      return GetQueuedArticlesQuery.Data(
          get_content_queued_articles_queueId = get_content_queued_articles_queueId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetQueuedArticlesQuery.Data,
    ) {
      writer.name("get_content_queued_articles_queueId")
      Get_content_queued_articles_queueId.obj().toJson(writer, customScalarAdapters, value.get_content_queued_articles_queueId)
    }
  }

  object Get_content_queued_articles_queueId : Adapter<GetQueuedArticlesQuery.Get_content_queued_articles_queueId> {
    /**
     * Index 0 selects metadata and index 1 selects results, matching the when branches below;
     * selectName checks the whole list, so key order in the JSON does not matter.
     */
    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuedArticlesQuery.Get_content_queued_articles_queueId {
      var metadata: GetQueuedArticlesQuery.Metadata? = null
      var results: List<GetQueuedArticlesQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          // Gives null when results is absent or JSON null; otherwise each element is read through
          // Result.
          1 -> results = Result.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only metadata is required; a missing results key leaves results null and raises no error.
      if (metadata == null) {
        missingField(reader, "metadata")
      }
      return GetQueuedArticlesQuery.Get_content_queued_articles_queueId(
          metadata = metadata,
          results = results
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetQueuedArticlesQuery.Get_content_queued_articles_queueId,
    ) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("results")
      // nullable() writes JSON null when value.results is null, not an empty array.
      Result.obj().list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  object Metadata : Adapter<GetQueuedArticlesQuery.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuedArticlesQuery.Metadata {
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts JSON null and no missingField check follows, so totalCount
          // is null both when it is absent and when it is null.
          0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetQueuedArticlesQuery.Metadata(
          totalCount = totalCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetQueuedArticlesQuery.Metadata,
    ) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Result : Adapter<GetQueuedArticlesQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("article")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetQueuedArticlesQuery.Result {
      var article: GetQueuedArticlesQuery.Article? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the article object so that Article.fromJson can rewind over it;
          // nullable() lets article be null.
          0 -> article = Article.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetQueuedArticlesQuery.Result(
          article = article
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetQueuedArticlesQuery.Result,
    ) {
      writer.name("article")
      Article.obj(true).nullable().toJson(writer, customScalarAdapters, value.article)
    }
  }
}
