/*
 * Reads and writes the one-field Bluesky embed fragment, in which url may be absent or null. The
 * caller opens and closes the JSON object around both methods.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ComponentEmbedBlueskyImpl_ResponseAdapter {
  public object ComponentEmbedBluesky :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedBluesky> {
    /**
     * Only index 0 is handled; the else branch ends the loop when selectName returns no listed
     * index.
     */
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedBluesky {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If url never appeared, it stays null, so an empty object gives a fragment whose url is
      // null.
      return cz.valnovia.sport.zetko.fragment.ComponentEmbedBluesky(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentEmbedBluesky,
    ) {
      // The url key is always written, as JSON null when the value is null.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
