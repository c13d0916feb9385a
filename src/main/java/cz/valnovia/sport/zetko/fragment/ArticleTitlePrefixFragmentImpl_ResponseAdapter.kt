/*
 * Converts ArticleTitlePrefixFragment and its nested TitlePrefix to and from JSON for Apollo
 * responses. The outer adapter reads embargo, expiration and titlePrefix, and hands the nested
 * object to the TitlePrefix adapter wrapped by obj(). Writing goes back through the same adapters
 * in a fixed order. A non-null field that never appears in the input stops the read through
 * missingField, so no partial object is built.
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
import com.apollographql.apollo.api.obj

object ArticleTitlePrefixFragmentImpl_ResponseAdapter {
  object ArticleTitlePrefixFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment> {
    /**
     * selectName returns the position in this list, and that position picks the branch in
     * fromJson, so the list and the branches must be kept in step.
     */
    val RESPONSE_NAMES: List<String> = listOf("embargo", "expiration", "titlePrefix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment {
      var embargo: Int? = null
      var expiration: Int? = null
      var titlePrefix: cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment.TitlePrefix? = null
      // Fields may arrive in any order. Any result other than 0 to 2 ends the loop, and fields not
      // seen by then keep their null start values.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> embargo = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> expiration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the TitlePrefix adapter so it also reads the braces of the nested JSON
          // object around the fields.
          2 -> titlePrefix = TitlePrefix.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If titlePrefix never appeared, missingField fails the read, while a missing embargo or
      // expiration simply stays null.
      return cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment(
        embargo = embargo,
        expiration = expiration,
        titlePrefix = titlePrefix ?: missingField(reader, "titlePrefix")
      )
    }

    /**
     * Writes names straight away without opening an object, so the writer must already be inside
     * one; titlePrefix goes out as a nested object through obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment
    ) {
      writer.name("embargo")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.embargo)
      writer.name("expiration")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.expiration)
      writer.name("titlePrefix")
      TitlePrefix.obj().toJson(writer, customScalarAdapters,
          value.titlePrefix)
    }
  }

  object TitlePrefix :
      Adapter<cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment.TitlePrefix> {
    /**
     * Positions 0, 1 and 2 match the branches in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "text", "theme")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment.TitlePrefix {
      var id: Int? = null
      var text: String? = null
      var theme: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only text is required. For example, {"id":3,"theme":null} parses id but then fails in
      // missingField because text never came.
      return cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment.TitlePrefix(
        id = id,
        text = text ?: missingField(reader, "text"),
        theme = theme
      )
    }

    /**
     * Writes all three keys every time, including id and theme when they are null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.ArticleTitlePrefixFragment.TitlePrefix
    ) {
      writer.name("id")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("theme")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
    }
  }
}
