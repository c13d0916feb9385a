/*
 * Maps the Facebook embed fragment to and from JSON with two optional fields, fullPost and url.
 * fromJson collects whichever keys appear, in any order, into local variables and then builds the
 * data class. toJson writes both keys in list order. The caller opens and closes the enclosing
 * JSON object for both methods.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ComponentEmbedFacebookImpl_ResponseAdapter {
  public object ComponentEmbedFacebook :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedFacebook> {
    /**
     * fullPost is index 0 and url is index 1; the when branches in fromJson depend on this order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("fullPost", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedFacebook {
      var fullPost: Boolean? = null
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter lets fullPost be true, false or null, and it stays null if the
          // key never appears.
          0 -> fullPost = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field is checked with missingField, so {"url": "x"} alone gives fullPost null and
      // url "x".
      return cz.valnovia.sport.zetko.fragment.ComponentEmbedFacebook(
        fullPost = fullPost, 
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentEmbedFacebook,
    ) {
      // Both keys are written every time, nulls included, with fullPost first.
      writer.name("fullPost")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fullPost)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
