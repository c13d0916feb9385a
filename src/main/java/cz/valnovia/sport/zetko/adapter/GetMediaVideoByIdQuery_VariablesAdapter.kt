/*
 * Writes the single videoId variable. Unlike the optional filters of the programs query, it is
 * always emitted, as a non-null string.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.zetko.GetMediaVideoByIdQuery

object GetMediaVideoByIdQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetMediaVideoByIdQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, value.videoId)
  }
}
