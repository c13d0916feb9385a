/*
 * Writes the section query's variables as named JSON fields, leaving out any variable that is
 * Optional.Absent.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

import cz.valnovia.sport.zetko.GetSectionQueueContentQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetSectionQueueContentQuery_VariablesAdapter {
  fun serializeVariables(
      writer: JsonWriter,
      value: GetSectionQueueContentQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    // Only Present values are written. Present(null) writes "section": null, while Absent omits
    // the key, so an explicit null and an unset variable give different JSON.
    if(value.section is Optional.Present) {
      writer.name("section")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.section)
    }
    if(value.expand is Optional.Present) {
      writer.name("expand")
      // For example, Present(listOf("a", null)) writes ["a", null] and Present(null) writes null.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.expand)
    }
  }
}
