/*
 * Converts the WeatherComponentQueue fragment between JSON and its data class through its one
 * field, "foo". fromJson keeps only "foo" from the object's names and builds the class. toJson
 * writes "foo" back. Both go through NullableStringAdapter, so a missing or null "foo" reads as
 * null, and a null value is still written under its name.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object WeatherComponentQueueImpl_ResponseAdapter {

  object WeatherComponentQueue : Adapter<cz.valnovia.sport.zetko.fragment.WeatherComponentQueue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "foo",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.WeatherComponentQueue {
      var _foo: String? = null

      while (true) {
        // Index 0 is the only position in RESPONSE_NAMES, so any other result from selectName ends
        // the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _foo = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.WeatherComponentQueue(
        foo = _foo
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.WeatherComponentQueue) {
      writer.name("foo")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.foo)
    }
  }
}
