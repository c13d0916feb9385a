/*
 * Reads and writes the playability fragment's single isPlayable field as a nullable boolean.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object PlayabilityImpl_ResponseAdapter {
  public object Playability : Adapter<cz.valnovia.sport.zetko.fragment.Playability> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "isPlayable",
    )

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.Playability {
      var isPlayable: Boolean? = null
      // A missing isPlayable key and an explicit JSON null both leave isPlayable null, so the two
      // can't be told apart afterwards.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isPlayable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.Playability(
        isPlayable = isPlayable
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.Playability,
    ) {
      // The key is always written, with a JSON null when isPlayable is null, and no object is
      // opened here, so the caller must supply it.
      writer.name("isPlayable")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayable)
    }
  }
}
