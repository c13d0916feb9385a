/*
 * Converts the JSON response of GetArticlesForAuthorQuery into its Kotlin model and back. Data
 * reads the root object and hands its one field to Get_content_article_published. That adapter
 * passes metadata to Metadata and each entry of results to Result. Result reads __typename,
 * rewinds, and lets the ArticlePublishedFragment adapter read the same object a second time. Each
 * adapter matches keys against its own RESPONSE_NAMES, so the integer cases in its when must stay
 * in step with that list's order.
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
import cz.valnovia.sport.zetko.GetArticlesForAuthorQuery
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName")
object GetArticlesForAuthorQuery_ResponseAdapter {

  object Data : Adapter<GetArticlesForAuthorQuery.Data> {
    /**
     * Reads key by key: selectName gives the key's position in RESPONSE_NAMES, so 0 means
     * get_content_article_published, and any other result ends the loop. The field is required, so
     * if it never appears, missingField throws instead of building Data with a null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesForAuthorQuery.Data {
      var get_content_article_published: GetArticlesForAuthorQuery.Get_content_article_published? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_article_published = Get_content_article_published.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetArticlesForAuthorQuery.Data(
        get_content_article_published = get_content_article_published ?: missingField(reader, "get_content_article_published")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesForAuthorQuery.Data) {
      writer.name("get_content_article_published")
      // Only the key name is written here; obj() opens and closes the nested JSON object around
      // the inner adapter's fields.
      Get_content_article_published.obj().toJson(writer, customScalarAdapters, value.get_content_article_published)
    }

    val RESPONSE_NAMES: List<String> = listOf("get_content_article_published")
  }

  object Get_content_article_published : Adapter<GetArticlesForAuthorQuery.Get_content_article_published> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesForAuthorQuery.Get_content_article_published {
      var metadata: GetArticlesForAuthorQuery.Metadata? = null
      var results: List<GetArticlesForAuthorQuery.Result>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each result object so that Result.fromJson can rewind it. list()
          // reads the JSON array element by element, and nullable() turns a JSON null into a null
          // list.
          1 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // metadata is required and throws through missingField when it is absent, while results may
      // stay null when its key is missing or null.
      return GetArticlesForAuthorQuery.Get_content_article_published(
        metadata = metadata ?: missingField(reader, "metadata"),
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesForAuthorQuery.Get_content_article_published) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")
  }

  object Metadata : Adapter<GetArticlesForAuthorQuery.Metadata> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesForAuthorQuery.Metadata {
      // totalCount is optional: a missing key and a JSON null both leave it null, and no
      // missingField check follows.
      var totalCount: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetArticlesForAuthorQuery.Metadata(
        totalCount = totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesForAuthorQuery.Metadata) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }

    val RESPONSE_NAMES: List<String> = listOf("totalCount")
  }

  object Result : Adapter<GetArticlesForAuthorQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetArticlesForAuthorQuery.Result {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from its start
      reader.rewind()
      // rewind only works because Get_content_article_published wraps this adapter with obj(true),
      // so any other use of Result needs the same buffered wrapper.
      val articlePublishedFragment = ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.fromJson(reader, customScalarAdapters)
      return GetArticlesForAuthorQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        articlePublishedFragment = articlePublishedFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetArticlesForAuthorQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object as __typename, so each
      // result is written flat rather than nested under a fragment key.
      ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.toJson(writer, customScalarAdapters, value.articlePublishedFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
