/*
 * Serializes the variables of ArticlesOnDetailQuery into JSON, writing tagString, sectionId,
 * orderDateUpdated and authorId in that order. Each one is written only when it is
 * Optional.Present, and a present null becomes a JSON null. When orderDateUpdated is absent and
 * withDefaultValues is true, "desc" is written instead, so the caller decides whether the default
 * appears in the payload.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.ArticlesOnDetailQuery

/**
 * @see [ArticlesOnDetailQuery]
 */
object ArticlesOnDetailQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: ArticlesOnDetailQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    if (value.tagString is Optional.Present) {
      writer.name("tagString")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tagString)
    }
    if (value.sectionId is Optional.Present) {
      writer.name("sectionId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.sectionId)
    }
    if (value.orderDateUpdated is Optional.Present) {
      writer.name("orderDateUpdated")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderDateUpdated)
    } else if (withDefaultValues) {
      writer.name("orderDateUpdated")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "desc")
    }
    if (value.authorId is Optional.Present) {
      writer.name("authorId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.authorId)
    }
  }
}
