package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import cz.valnovia.sport.vecko.GetTvProgramQuery

object GetTvProgramQuery_VariablesAdapter {
  /**
   * Writes name/value pairs only; the caller opens and closes the variables object.
   */
  fun serializeVariables(
    writer: JsonWriter,
    value: GetTvProgramQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("channels")
    Adapters._list_2(Adapters.StringAdapter).toJson(writer, customScalarAdapters,
        value.channels)
    writer.name("date")
    // AnyAdapter writes date in whatever JSON form its runtime type maps to.
    Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("cardWidth")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.cardWidth)
  }
}
