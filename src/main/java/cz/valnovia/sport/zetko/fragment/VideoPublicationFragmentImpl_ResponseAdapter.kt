/*
 * Converts the publication model to and from JSON. fromJson collects each listed key into a local
 * variable and then builds the model, failing only when published is absent; toJson writes all
 * five keys in list order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object VideoPublicationFragmentImpl_ResponseAdapter {
  object VideoPublicationFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.VideoPublicationFragment> {
    val RESPONSE_NAMES: List<String> = listOf("datePublished", "dateUpdated", "published",
        "embargo", "expired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoPublicationFragment {
      var _datePublished: Int? = null
      var _dateUpdated: Int? = null
      var _published: Boolean? = null
      var _embargo: Any? = null
      var _expired: Any? = null
      while (true) {
        // Each index matches the position of its key in RESPONSE_NAMES, so reordering that list
        // without the branches sends values to the wrong fields.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _datePublished = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _dateUpdated = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // published uses the non-null adapter, so a JSON null here fails instead of reaching the
          // missingField check.
          2 -> _published = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter accepts any JSON value, so embargo and expired may hold maps,
          // lists, numbers, strings, booleans or null.
          3 -> _embargo = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _expired = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Absent nullable keys stay null, e.g. {"published":false} gives both dates, embargo and
      // expired as null.
      return cz.valnovia.sport.zetko.fragment.VideoPublicationFragment(
          datePublished = _datePublished,
          dateUpdated = _dateUpdated,
          published = _published ?: missingField(reader, "published"),
          embargo = _embargo,
          expired = _expired
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoPublicationFragment,
    ) {
      // Null fields are still written as explicit nulls, so the output always has all five keys.
      writer.name("datePublished")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.datePublished)
      writer.name("dateUpdated")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dateUpdated)
      writer.name("published")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.published)
      writer.name("embargo")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.embargo)
      writer.name("expired")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expired)
    }
  }
}
