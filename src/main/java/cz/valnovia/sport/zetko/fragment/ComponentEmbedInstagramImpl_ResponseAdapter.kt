/*
 * Maps the caption and URL fragment to and from JSON. fromJson dispatches on each name's position
 * in RESPONSE_NAMES and builds the data class once the loop stops. toJson emits the two names in
 * the same order. Both methods work inside an object that the caller opens and closes.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComponentEmbedInstagramImpl_ResponseAdapter {
  object ComponentEmbedInstagram :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedInstagram> {
    /**
     * The index order here must match the when branches below: caption is 0 and url is 1.
     */
    val RESPONSE_NAMES: List<String> = listOf("caption", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedInstagram {
      var caption: Boolean? = null
      var url: String? = null

      while (true) {
        // Keys may arrive in any order, because dispatch goes by index. Missing keys leave their
        // field null, and the loop stops on any result other than 0 or 1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> caption = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ComponentEmbedInstagram(caption, url)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedInstagram
    ) {
      // A null caption or URL still gets its name written, and its value is passed to the nullable
      // adapter.
      writer.name("caption")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
