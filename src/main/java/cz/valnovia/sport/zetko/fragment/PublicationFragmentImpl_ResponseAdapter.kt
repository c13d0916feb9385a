/*
 * Reads and writes PublicationFragment as JSON, field by field. fromJson matches names against
 * RESPONSE_NAMES and keeps both values nullable, so an absent or null field gives null rather than
 * an error. toJson writes both fields in list order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PublicationFragmentImpl_ResponseAdapter {
  object PublicationFragment: Adapter<cz.valnovia.sport.zetko.fragment.PublicationFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PublicationFragment {
      var dateUpdated: Int? = null
      var firstPublished: Int? = null
      loop@ while (true) {
        // Indexes 0 and 1 follow the order of RESPONSE_NAMES. For example, {"firstPublished": 5}
        // sets only firstPublished and leaves dateUpdated null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> firstPublished = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return cz.valnovia.sport.zetko.fragment.PublicationFragment(
        dateUpdated = dateUpdated,
        firstPublished = firstPublished
      )
    }

    /**
     * Writes names and values only, so the caller must already have an object open.
     * NullableIntAdapter writes a null value as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PublicationFragment,
    ) {
      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("firstPublished")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.firstPublished)
    }

    /**
     * The order of this list defines the indexes checked in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("dateUpdated", "firstPublished")
  }
}
