/*
 * Writes the tag query's variables as named JSON fields, omitting every variable that is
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

import cz.valnovia.sport.zetko.GetTagQueueContentQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetTagQueueContentQuery_VariablesAdapter {
  fun serializeVariables(
      writer: JsonWriter,
      value: GetTagQueueContentQuery,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    // Present(null) writes "tagReferenceId": null, while Absent writes nothing, so the two cases
    // stay distinct in the JSON sent.
    if(value.tagReferenceId is Optional.Present) {
      writer.name("tagReferenceId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.tagReferenceId)
    }
    if(value.expand is Optional.Present) {
      writer.name("expand")
      // For example, Present(listOf("x")) writes ["x"], Present(null) writes null, and Absent
      // skips this block entirely.
      NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.expand)
    }
  }
}
