/*
 * Maps the Enet embed fragment to and from JSON, reading and writing its single nullable url key.
 * Neither method begins or ends the object, so that is left to the caller.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ComponentEmbedEnetImpl_ResponseAdapter {
  public object ComponentEmbedEnet :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedEnet> {
    /**
     * The index of url here is 0, which the when branch below relies on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentEmbedEnet {
      var url: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing url key and a JSON null both end up as url = null, since nothing is required.
      return cz.valnovia.sport.zetko.fragment.ComponentEmbedEnet(
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentEmbedEnet,
    ) {
      // The key is emitted even when url is null, so the written object always has the same shape.
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
