/*
 * Reads and writes the ComponentEmbedYouTube fragment as GraphQL JSON. fromJson matches each key
 * against RESPONSE_NAMES and decodes the value with Apollo's nullable Int or String adapter. It
 * then builds the data object, and toJson writes both fields back in the same order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object ComponentEmbedYouTubeImpl_ResponseAdapter {
  public object ComponentEmbedYouTube : Adapter<cz.valnovia.sport.zetko.fragment.ComponentEmbedYouTube> {
    /**
     * Index 0 is startTime and index 1 is youTubeId; the when branches in fromJson depend on this
     * order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("startTime", "youTubeId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ComponentEmbedYouTube {
      var startTime: Int? = null
      var youTubeId: String? = null
      // The loop stops once selectName returns neither 0 nor 1, and any field not seen stays null.
      // The caller opens and closes the surrounding object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> startTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> youTubeId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentEmbedYouTube(
        startTime = startTime,
        youTubeId = youTubeId
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.ComponentEmbedYouTube,
    ) {
      // Both keys are always written, with explicit nulls when unset.
      writer.name("startTime")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.startTime)
      writer.name("youTubeId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.youTubeId)
    }
  }
}
