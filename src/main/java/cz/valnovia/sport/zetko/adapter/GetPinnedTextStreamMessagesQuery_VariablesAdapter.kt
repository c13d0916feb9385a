/*
 * Writes the single streamId variable of GetPinnedTextStreamMessagesQuery as a string field into
 * the variables object. It is written every time, with no Optional presence check.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.zetko.GetPinnedTextStreamMessagesQuery

object GetPinnedTextStreamMessagesQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetPinnedTextStreamMessagesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("streamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.streamId)
  }
}
