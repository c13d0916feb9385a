/*
 * Reads and writes the single html field of a TextComponentFragment as JSON, with null allowed in
 * both directions. As in the tag adapter, the caller opens and closes the surrounding object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object TextComponentFragmentImpl_ResponseAdapter {
  object TextComponentFragment : Adapter<cz.valnovia.sport.zetko.fragment.TextComponentFragment> {
    val RESPONSE_NAMES: List<String> = listOf("html")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TextComponentFragment {
      var html: kotlin.String? = null
      // Index 0 is html; any other selectName result stops reading. Because html is optional, no
      // missing-field check follows.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.TextComponentFragment(
        html = html
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TextComponentFragment
    ) {
      writer.name("html")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
    }
  }
}
