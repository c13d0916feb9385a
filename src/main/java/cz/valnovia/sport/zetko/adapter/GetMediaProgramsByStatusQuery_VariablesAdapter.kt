/*
 * Writes the variables of GetMediaProgramsByStatusQuery into an open JSON object, one key per
 * variable in a fixed order. Optional variables are written only when Present, so Absent ones are
 * left out, while a Present null is written as null. pageSize is a plain Int and is always
 * written.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

import cz.valnovia.sport.zetko.GetMediaProgramsByStatusQuery

object GetMediaProgramsByStatusQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetMediaProgramsByStatusQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.sectionIds is Optional.Present) {
      writer.name("sectionIds")
      // sectionIds can be null as a whole or can contain null strings, and present() unwraps the
      // Optional before writing.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.sectionIds)
    }
    if (value.tagIds is Optional.Present) {
      writer.name("tagIds")
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tagIds)
    }
    if (value.customStatus is Optional.Present) {
      writer.name("customStatus")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.customStatus)
    }
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    // When the sort variable is Absent but withDefaultValues is true, the string asc is written in
    // its place; otherwise the key is left out.
    if (value.order_broadcastTime_start_ is Optional.Present) {
      writer.name("order_broadcastTime_start_")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.order_broadcastTime_start_)
    } else if (withDefaultValues) {
      writer.name("order_broadcastTime_start_")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, "asc")
    }
  }
}
