/*
 * Writes the variables of an ArticlesForTagQuery into a JSON object, one name and value for each
 * variable the caller has set. Variables left as Optional.Absent are omitted entirely, while a
 * present null is written as an explicit null. Only orderDateUpdated has a fallback: when it is
 * absent and withDefaultValues is true, the string "desc" is written in its place.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.ArticlesForTagQuery

/**
 * @see [ArticlesForTagQuery]
 */
object ArticlesForTagQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: ArticlesForTagQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if (value.tagId is Optional.Present) {
      writer.name("tagId")
      // present() unwraps the Optional before delegating, so tagId set to present(null) produces
      // "tagId":null.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tagId)
    }
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
    if (value.orderDateUpdated is Optional.Present) {
      writer.name("orderDateUpdated")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderDateUpdated)
    } else if (withDefaultValues) {
      writer.name("orderDateUpdated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "desc")
    }
  }
}
