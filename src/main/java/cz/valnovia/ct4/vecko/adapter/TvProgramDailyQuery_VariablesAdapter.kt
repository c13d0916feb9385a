/*
 * Writes the channels and date variables of TvProgramDailyQuery into the request JSON. Both are
 * always written, channels first. Reading throws, because variables are input only.
 */
package cz.valnovia.ct4.vecko.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import cz.valnovia.ct4.vecko.TvProgramDailyQuery

object TvProgramDailyQuery_VariablesAdapter : Adapter<TvProgramDailyQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProgramDailyQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: TvProgramDailyQuery) {
    writer.name("channels")
    // Each channel is written as a JSON string inside an array.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.channels)
    writer.name("date")
    // AnyAdapter writes date according to its runtime type instead of using a fixed scalar
    // adapter.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
  }
}
