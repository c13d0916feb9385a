/*
 * Writes the variables of LiveBroadcastFindQuery as request JSON for Apollo. Only writing is
 * supported; reading throws, because variables are input only. The optional type variable is
 * written only when it is present, so an absent value leaves the key out rather than sending null.
 */
package cz.valnovia.ct4.vecko.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import cz.valnovia.ct4.vecko.LiveBroadcastFindQuery
import cz.valnovia.ct4.vecko.type.adapter.LiveBroadcastType_ResponseAdapter

object LiveBroadcastFindQuery_VariablesAdapter : Adapter<LiveBroadcastFindQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastFindQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LiveBroadcastFindQuery) {
    // An Optional.Absent value omits the "type" key entirely. An Optional.Present holding null
    // writes an explicit JSON null through the nullable() wrapper.
    if (value.type is Optional.Present) {
      writer.name("type")
      LiveBroadcastType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
