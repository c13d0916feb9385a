/*
 * Converts a ComponentHtmlFragment to and from JSON: fromJson scans the object's keys for "html"
 * and builds the fragment, while toJson writes that one field back.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ComponentHtmlFragmentImpl_ResponseAdapter {
  object ComponentHtmlFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ComponentHtmlFragment> {
    val RESPONSE_NAMES: List<String> = listOf(
      "html"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ComponentHtmlFragment {
      var html: String? = null
      while (true) {
        // selectName gives 0 for "html", and any other result ends the loop, so a missing "html"
        // key leaves html null, the same as an explicit JSON null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> html = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.ComponentHtmlFragment(
        html = html
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ComponentHtmlFragment
    ) {
      // The key is written even when html is null, which gives "html": null in the output.
      writer.name("html")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.html)
    }
  }
}
