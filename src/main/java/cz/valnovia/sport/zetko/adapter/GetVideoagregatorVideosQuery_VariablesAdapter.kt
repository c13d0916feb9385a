/*
 * Writes the query's variables as JSON name and value pairs, one if-block per variable. A variable
 * that is Optional.Present is always written, even when it holds null. An absent pageSize, order,
 * orderBy or playableNow is written with its fixed default only when withDefaultValues is true. An
 * absent programmeSidps, broadCastChannel or page is never written.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import cz.valnovia.sport.zetko.GetVideoagregatorVideosQuery

object GetVideoagregatorVideosQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetVideoagregatorVideosQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // For example, an absent pageSize with withDefaultValues true writes "pageSize": 27. With
    // withDefaultValues false the name is left out entirely.
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    } else if (withDefaultValues) {
      writer.name("pageSize")
      // The default goes through NullableAnyAdapter because it is a plain literal, not an
      // Optional.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, 27)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order)
    } else if (withDefaultValues) {
      writer.name("order")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "desc")
    }
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.orderBy)
    } else if (withDefaultValues) {
      writer.name("orderBy")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "premieredAt")
    }
    if (value.programmeSidps is Optional.Present) {
      writer.name("programmeSidps")
      // The list and each of its strings may be null. With no else branch, an absent value adds
      // nothing to the output.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.programmeSidps)
    }
    if (value.playableNow is Optional.Present) {
      writer.name("playableNow")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.playableNow)
    } else if (withDefaultValues) {
      writer.name("playableNow")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, true)
    }
    if (value.broadCastChannel is Optional.Present) {
      writer.name("broadCastChannel")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.broadCastChannel)
    }
    // Like broadCastChannel, page has no default, so withDefaultValues has no effect on it.
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
  }
}
