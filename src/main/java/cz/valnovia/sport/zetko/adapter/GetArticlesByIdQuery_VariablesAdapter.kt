/*
 * Writes the articlesIds variable of GetArticlesByIdQuery as a nullable list of nullable integers,
 * and only when it is Optional.Present. For example, present(listOf(3, null)) writes
 * "articlesIds":[3,null], present(null) writes "articlesIds":null, and an absent value writes
 * nothing; withDefaultValues is never consulted.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetArticlesByIdQuery

/**
 * @see [GetArticlesByIdQuery]
 */
object GetArticlesByIdQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetArticlesByIdQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if (value.articlesIds is Optional.Present) {
      writer.name("articlesIds")
      NullableIntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.articlesIds)
    }
  }
}
