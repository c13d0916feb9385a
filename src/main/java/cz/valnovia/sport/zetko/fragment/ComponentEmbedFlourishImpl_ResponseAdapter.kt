/*
 * Converts the height and URL fragment between JSON and its data class. fromJson reads names from
 * an object that the caller has already opened. toJson writes both names into an object that the
 * caller has opened. Neither method begins or ends the object itself.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComponentEmbedFlourishImpl_ResponseAdapter {
  object ComponentEmbedFlourish :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedFlourish> {
    /**
     * The positions in this list are the branch numbers used in fromJson, so reordering it without
     * changing the branches would swap the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("height", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedFlourish {
      var height: Int? = null
      var url: String? = null

      while (true) {
        // A field absent from the input stays null, and each match overwrites its variable, so a
        // repeated name keeps its last value. The loop ends at the first result other than 0 or 1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentEmbedFlourish(height, url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedFlourish
    ) {
      // Both names are always written; a null value goes to the nullable adapter instead of being
      // skipped.
      writer.name("height")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
