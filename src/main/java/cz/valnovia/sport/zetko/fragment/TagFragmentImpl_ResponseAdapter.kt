/*
 * Converts a TagFragment to and from the fields of a JSON object, using Apollo's built-in scalar
 * adapters for name, id and tagSlug. Neither direction opens or closes the object, so the caller
 * must already have the reader or writer inside it.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TagFragmentImpl_ResponseAdapter {
  object TagFragment : Adapter<cz.valnovia.sport.zetko.fragment.TagFragment> {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so reordering it sends
     * values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("name", "id", "tagSlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TagFragment {
      var name: kotlin.String? = null
      var id: kotlin.Int? = null
      var tagSlug: kotlin.String? = null
      // Each matched name fills its slot; any other selectName result ends the loop, and fields
      // never read stay null.
      while (true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> tagSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is the only required field, and missingField stops parsing here, which is why name
      // can be passed as non-null below.
      if (name == null) {
        missingField(reader, "name")
      }
      return cz.valnovia.sport.zetko.fragment.TagFragment(
        name = name,
        id = id,
        tagSlug = tagSlug
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.TagFragment
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("tagSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.tagSlug)
    }
  }
}
