/*
 * Converts HeadingQueue fragment data between JSON and objects for the Apollo client. fromJson
 * matches each key against RESPONSE_NAMES and reads both values with a nullable adapter. No field
 * is checked for presence, so an empty object yields a HeadingQueue with both fields null. toJson
 * writes both fields in a fixed order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object HeadingQueueImpl_ResponseAdapter {
  object HeadingQueue : Adapter<cz.valnovia.sport.zetko.fragment.HeadingQueue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "alignment",
      "headingText"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.HeadingQueue {
      var alignment: String? = null
      var headingText: String? = null
      while (true) {
        // Index 0 is alignment and 1 is headingText, following RESPONSE_NAMES; any other result
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> alignment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> headingText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.HeadingQueue(
        alignment = alignment,
        headingText = headingText
      )
    }

    /**
     * Writes only names and values, so the caller must open and close the JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.HeadingQueue
    ) {
      writer.name("alignment")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.alignment)
      writer.name("headingText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headingText)
    }
  }
}
