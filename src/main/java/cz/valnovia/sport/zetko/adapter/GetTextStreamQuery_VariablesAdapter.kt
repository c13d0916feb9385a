/*
 * Writes the variables of a GetTextStreamQuery: its streamId goes out as a JSON string under the
 * key streamId, inside an object the caller has already opened on the writer.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.zetko.GetTextStreamQuery

object GetTextStreamQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTextStreamQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("streamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.streamId)
  }
}
