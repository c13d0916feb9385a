/*
 * Reads and writes SourceFragment as JSON, collecting id and name by their position in
 * RESPONSE_NAMES and then building the object. id may stay null, but a missing name fails through
 * missingField.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

/**
 * Data adapter for the [SourceFragment] object
 */
object SourceFragmentImpl_ResponseAdapter {
  /**
   * Data adapter for the [SourceFragment] fragment
   */
  object SourceFragment : Adapter<cz.valnovia.sport.zetko.fragment.SourceFragment> {
    /**
     * Response field names for the fragment SourceFragment
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.SourceFragment {
      var id: Int? = null
      var name: String? = null
      while (true) {
        // Index 0 is id and 1 is name, mirroring RESPONSE_NAMES; reordering that list without
        // these branches would swap the fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For the input {"id": null, "name": "X"} the result is SourceFragment(id = null, name =
      // "X"); input without name fails here.
      return cz.valnovia.sport.zetko.fragment.SourceFragment(
        id = id,
        name = name ?: missingField(reader, "name")
      )
    }

    /**
     * Both keys are always written, with id written as JSON null when absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.SourceFragment) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
