/*
 * Serializes the size and URL fragment to and from JSON. fromJson matches names by their position
 * in RESPONSE_NAMES, fills two nullable locals and returns the data class. toJson writes the same
 * two names in order. The surrounding object is begun and ended by the caller.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComponentEmbedSpotifyImpl_ResponseAdapter {
  object ComponentEmbedSpotify :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedSpotify> {
    /**
     * Index 0 feeds size and index 1 feeds url, so changing this list's order requires changing
     * the branches too.
     */
    val RESPONSE_NAMES: List<String> = listOf("size", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedSpotify {
      var size: String? = null
      var url: String? = null

      while (true) {
        // Keys may come in either order. A key that never appears leaves its field null, and a
        // repeated key keeps its last value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> size = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentEmbedSpotify(size, url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedSpotify
    ) {
      // Both keys are always emitted, with null values encoded by the nullable adapter.
      writer.name("size")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
