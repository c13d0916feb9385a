/*
 * Reads and writes AuthorsFragment as JSON for Apollo responses. fromJson collects four optional
 * fields in any order, and toJson writes them back as name and value pairs in a fixed order. Every
 * field is nullable, so no field is required, and input with none of these names yields an object
 * whose fields are all null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object AuthorsFragmentImpl_ResponseAdapter {
  object AuthorsFragment : Adapter<cz.valnovia.sport.zetko.fragment.AuthorsFragment> {
    /**
     * selectName returns the position in this list, and that position picks the branch in
     * fromJson, so the two must stay in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "givenName", "surname", "shortcut")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.AuthorsFragment {
      var id: Int? = null
      var givenName: String? = null
      var surname: String? = null
      var shortcut: String? = null
      // Any result outside 0 to 3 ends the loop, and fields not seen by then stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> givenName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> surname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> shortcut = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.fragment.AuthorsFragment(
        id = id,
        givenName = givenName,
        surname = surname,
        shortcut = shortcut
      )
    }

    /**
     * Writes every key, null values included, into an object the caller has already opened.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.AuthorsFragment
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("givenName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.givenName)
      writer.name("surname")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.surname)
      writer.name("shortcut")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortcut)
    }
  }
}
