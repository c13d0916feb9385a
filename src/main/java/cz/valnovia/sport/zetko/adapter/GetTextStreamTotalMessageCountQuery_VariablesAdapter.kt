/*
 * Writes the variables of GetTextStreamTotalMessageCountQuery, whose only variable is streamId, as
 * a JSON string under the key streamId, inside an object the caller has already opened on the
 * writer.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.zetko.GetTextStreamTotalMessageCountQuery

object GetTextStreamTotalMessageCountQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTextStreamTotalMessageCountQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("streamId")
    StringAdapter.toJson(writer, customScalarAdapters, value.streamId)
  }
}
