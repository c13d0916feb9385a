/*
 * Converts the status fragment to and from JSON, reading only the name key and always writing it
 * back.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object VideoPlayabilityStatusFragmentImpl_ResponseAdapter {
  object VideoPlayabilityStatusFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.VideoPlayabilityStatusFragment> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoPlayabilityStatusFragment {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A repeated name key overwrites the earlier value, and a JSON null or an absent key
          // both leave name null.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.VideoPlayabilityStatusFragment(
          name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoPlayabilityStatusFragment,
    ) {
      // The key is always written, as an explicit null when name is null, so an absent key read in
      // comes back out as name: null.
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
