/*
 * Converts the LiveBroadcastType enum to and from its JSON string form, through safeValueOf when
 * reading and rawValue when writing.
 */
package cz.valnovia.ct4.vecko.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import cz.valnovia.ct4.vecko.type.LiveBroadcastType

object LiveBroadcastType_ResponseAdapter : Adapter<LiveBroadcastType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiveBroadcastType {
    // The !! makes a null string fail here with NullPointerException instead of reaching
    // safeValueOf.
    val rawValue = reader.nextString()!!
    return LiveBroadcastType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LiveBroadcastType) {
    // Writes the enum's raw string, the same form that fromJson accepts.
    writer.value(value.rawValue)
  }
}
