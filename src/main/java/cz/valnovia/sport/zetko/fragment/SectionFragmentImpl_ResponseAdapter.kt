/*
 * Reads and writes the section fragment as JSON. Each key is matched against a fixed name list and
 * its value is handed to a scalar adapter, and the values are then checked for the two required
 * fields.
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

object SectionFragmentImpl_ResponseAdapter {
  object SectionFragment : Adapter<cz.valnovia.sport.zetko.fragment.SectionFragment> {
    /**
     * The indices here drive the when branches below, so the list and the branches must stay in
     * step.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "type", "path", "sectionSlug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.SectionFragment {
      var _id: Int? = null
      var _name: String? = null
      var _type: String? = null
      var _path: String? = null
      var _sectionSlug: String? = null
      // Stops at any index outside 0..4. A repeated key overwrites the earlier value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _path = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _sectionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name and type throw through missingField when they are absent. For example,
      // {"name":"Football"} fails on type, while {"name":"Football","type":"x"} yields id, path
      // and sectionSlug all null.
      return cz.valnovia.sport.zetko.fragment.SectionFragment(
        id = _id,
        name = _name ?: missingField(reader, "name"),
        type = _type ?: missingField(reader, "type"),
        path = _path,
        sectionSlug = _sectionSlug
      )
    }

    /**
     * Writes all five fields, nulls included, without the enclosing braces, in the same order as
     * RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.SectionFragment
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("path")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.path)
      writer.name("sectionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionSlug)
    }
  }
}
