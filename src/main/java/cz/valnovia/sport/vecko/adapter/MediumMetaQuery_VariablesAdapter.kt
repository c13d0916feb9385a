/*
 * Writes the MediumMetaQuery variables idec and cardWidth, in that order, as JSON name/value pairs
 * inside an object the caller has already opened. Both go through non-null adapters, so neither is
 * ever written as null.
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.vecko.MediumMetaQuery

object MediumMetaQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: MediumMetaQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("idec")
    StringAdapter.toJson(writer, customScalarAdapters, value.idec)
    writer.name("cardWidth")
    IntAdapter.toJson(writer, customScalarAdapters, value.cardWidth)
  }
}
