/*
 * Converts the JSON response of ArticlesForTagQuery into its Kotlin data classes and back, with
 * one nested adapter per level of the result. Data reads the single top-level field and hands that
 * object to Get_content_article_published. That adapter reads metadata through Metadata and a
 * nullable list of results through Result. Each result keeps its __typename and then rereads the
 * same buffered object through the shared ArticlePublishedFragment adapter, so the list must be
 * read with buffering for the rewind to work. Writing walks the same chain and emits the fields
 * the readers expect.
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
import cz.valnovia.sport.zetko.ArticlesForTagQuery
import cz.valnovia.sport.zetko.fragment.ArticlePublishedFragmentImpl_ResponseAdapter

/**
 * @see [ArticlesForTagQuery]
 */
object ArticlesForTagQuery_ResponseAdapter {
  /**
   * @see [ArticlesForTagQuery.Data]
   */
  object Data : Adapter<ArticlesForTagQuery.Data> {
    /**
     * Position in this list is the number selectName returns, so index 0 here must stay paired
     * with the 0 branch below.
     */
    val RESPONSE_NAMES: List<String> = listOf("get_content_article_published")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesForTagQuery.Data {
      var get_content_article_published: ArticlesForTagQuery.Get_content_article_published? = null

      // Reads fields until selectName stops returning 0, which ends the object; a repeated key
      // simply overwrites the value read earlier.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_article_published = Get_content_article_published.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField raises an error instead of returning, which is why the constructor below
      // accepts the value as non-null.
      if (get_content_article_published == null) {
        missingField(reader, "get_content_article_published")
      }
      return ArticlesForTagQuery.Data(
        get_content_article_published = get_content_article_published
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesForTagQuery.Data) {
      writer.name("get_content_article_published")
      // obj() wraps the nested adapter so the value is written as its own JSON object, braces
      // included.
      Get_content_article_published.obj().toJson(writer, customScalarAdapters, value.get_content_article_published)
    }
  }

  /**
   * @see [ArticlesForTagQuery.Get_content_article_published]
   */
  object Get_content_article_published : Adapter<ArticlesForTagQuery.Get_content_article_published> {
    /**
     * Index 0 selects metadata and index 1 selects results, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesForTagQuery.Get_content_article_published {
      var metadata: ArticlesForTagQuery.Metadata? = null
      var results: List<ArticlesForTagQuery.Result>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each list element so Result.fromJson can rewind within it;
          // nullable() turns an explicit JSON null into a null list, and an absent key also leaves
          // results null.
          1 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only metadata is required here; a response without results still builds an object with
      // results set to null.
      if (metadata == null) {
        missingField(reader, "metadata")
      }
      return ArticlesForTagQuery.Get_content_article_published(
        metadata = metadata,
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesForTagQuery.Get_content_article_published) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("results")
      // A null list is written as JSON null rather than skipped, so the results key is always
      // present in the output.
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * @see [ArticlesForTagQuery.Metadata]
   */
  object Metadata : Adapter<ArticlesForTagQuery.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesForTagQuery.Metadata {
      // totalCount has no missingField check, so an absent key and an explicit null both end up as
      // null.
      var totalCount: Int? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ArticlesForTagQuery.Metadata(
        totalCount = totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesForTagQuery.Metadata) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * @see [ArticlesForTagQuery.Result]
   */
  object Result : Adapter<ArticlesForTagQuery.Result> {
    /**
     * Only __typename is matched here; every other key of the result object is left for the
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticlesForTagQuery.Result {
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves the reader back to the start of this object so the fragment adapter can read all of
      // its fields, __typename included; this relies on the element having been buffered by
      // obj(true) in the list adapter.
      reader.rewind()
      val articlePublishedFragment = ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.fromJson(reader, customScalarAdapters)
      // The __typename check runs only after the fragment has been parsed, so a fragment parsing
      // error surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return ArticlesForTagQuery.Result(
        __typename = __typename,
        articlePublishedFragment = articlePublishedFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticlesForTagQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment adapter writes its fields into the same JSON object that already holds
      // __typename, giving one flat object rather than a nested one.
      ArticlePublishedFragmentImpl_ResponseAdapter.ArticlePublishedFragment.toJson(writer, customScalarAdapters, value.articlePublishedFragment)
    }
  }
}
