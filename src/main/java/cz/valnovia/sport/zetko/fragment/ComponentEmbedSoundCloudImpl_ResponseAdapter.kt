/*
 * Reads and writes the theme and URL fragment as JSON fields inside an object that the caller has
 * already opened. fromJson collects both values by index and then builds the data class. toJson
 * writes both names and hands each value to the nullable string adapter.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComponentEmbedSoundCloudImpl_ResponseAdapter {
  object ComponentEmbedSoundCloud :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedSoundCloud> {
    /**
     * Each entry's position is the index that the when branches in fromJson test, so this order
     * and those branches must change together.
     */
    val RESPONSE_NAMES: List<String> = listOf("theme", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedSoundCloud {
      var theme: String? = null
      var url: String? = null

      while (true) {
        // An unmatched result breaks the loop. Any field not seen by then stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentEmbedSoundCloud(theme, url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedSoundCloud
    ) {
      // Names are written even for null values, so the output always carries both keys.
      writer.name("theme")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
