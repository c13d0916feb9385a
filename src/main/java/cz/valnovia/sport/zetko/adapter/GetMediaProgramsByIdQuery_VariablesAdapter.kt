/*
 * Writes the single variable of GetMediaProgramsByIdQuery, programId, as a JSON string under that
 * key into an object the caller has already opened.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

import cz.valnovia.sport.zetko.GetMediaProgramsByIdQuery

object GetMediaProgramsByIdQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetMediaProgramsByIdQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("programId")
    StringAdapter.toJson(writer, customScalarAdapters, value.programId)
  }
}
