/*
 * Writes the single articleId variable of GetArticleDetailQuery as a non-null JSON string on every
 * call; withDefaultValues has no effect because there is no optional variable to fill.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.zetko.GetArticleDetailQuery

/**
 * @see [GetArticleDetailQuery]
 */
object GetArticleDetailQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetArticleDetailQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("articleId")
    StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
  }
}
