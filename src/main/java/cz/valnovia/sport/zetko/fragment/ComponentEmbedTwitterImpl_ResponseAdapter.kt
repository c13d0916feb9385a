/*
 * Converts a ComponentEmbedTwitter fragment between its GraphQL JSON response and the Kotlin data
 * object. fromJson matches keys against RESPONSE_NAMES and hands each value to Apollo's nullable
 * Boolean or String adapter, then builds the object. toJson writes the three fields back in a
 * fixed order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ComponentEmbedTwitterImpl_ResponseAdapter {
  public object ComponentEmbedTwitter : Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedTwitter> {
    /**
     * The list position is the index that selectName returns, so reordering it without changing
     * the when branches stores values in the wrong fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hideConversation", "theme", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentEmbedTwitter {
      // Every field is nullable, so a key missing from the response leaves its value null.
      var hideConversation: Boolean? = null
      var theme: String? = null
      var url: String? = null
      while (true) {
        // The loop ends on any index other than 0–2; nothing here opens or closes the JSON object,
        // so the caller must do that.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hideConversation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentEmbedTwitter(
        hideConversation = hideConversation,
        theme = theme,
        url = url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedTwitter,
    ) {
      // Each key is written even when its value is null, so the output always carries all three
      // names.
      writer.name("hideConversation")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hideConversation)
      writer.name("theme")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
