/*
 * Writes the GetTvProgramQuery variables as JSON name/value pairs in the order channels, date,
 * cardWidth. No braces are written, so the caller must already have opened the enclosing object.
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import cz.valnovia.sport.vecko.GetTvProgramQuery

object GetTvProgramQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTvProgramQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("channels")
    StringAdapter.list().toJson(writer, customScalarAdapters,
        value.channels)
    writer.name("date")
    // AnyAdapter chooses the JSON form of date from its runtime type.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("cardWidth")
    IntAdapter.toJson(writer, customScalarAdapters, value.cardWidth)
  }
}
