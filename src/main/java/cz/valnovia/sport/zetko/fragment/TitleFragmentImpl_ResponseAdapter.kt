/*
 * Reads and writes title data as JSON. The title adapter fills four nullable fields by their index
 * in RESPONSE_NAMES and hands the prefix object to the prefix adapter. That adapter first reads
 * only __typename. It then rewinds the reader and lets the article-title-prefix fragment adapter
 * parse the same object again, so one JSON object yields both the type name and the fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object TitleFragmentImpl_ResponseAdapter {
  object TitleFragment : Adapter<cz.valnovia.sport.zetko.fragment.TitleFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TitleFragment {
      var _above: String? = null
      var _main: String? = null
      var _preview: String? = null
      var _prefix: cz.valnovia.sport.zetko.fragment.TitleFragment.Prefix? = null
      nameLoop@ while (true) {
        // Index 0 to 3 maps to above, main, preview and prefix in RESPONSE_NAMES order, and any
        // other result ends the loop. Fields that never appear stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _above = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _main = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _preview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the prefix object, which the rewind in the Prefix adapter needs.
          // nullable() turns a JSON null prefix into null instead of calling the Prefix adapter.
          3 -> _prefix = Prefix.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@nameLoop
        }
      }
      return cz.valnovia.sport.zetko.fragment.TitleFragment(
        above = _above,
        main = _main,
        preview = _preview,
        prefix = _prefix
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.TitleFragment
    ) {
      writer.name("above")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.above)
      writer.name("main")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.main)
      writer.name("preview")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preview)
      writer.name("prefix")
      // Writing must use the same buffered, nullable wrapper as reading, so a null prefix is
      // written as JSON null.
      Prefix.obj(true).nullable().toJson(writer, customScalarAdapters, value.prefix)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "above",
      "main",
      "preview",
      "prefix",
    )
  }

  object Prefix : Adapter<cz.valnovia.sport.zetko.fragment.TitleFragment.Prefix> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.TitleFragment.Prefix {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Restarts the buffered object from its first field. Without this, the fragment adapter
      // would continue from where the __typename loop stopped instead of from the start of the
      // object.
      reader.rewind()
      val articleTitlePrefixFragment =
          ArticleTitlePrefixFragmentImpl_ResponseAdapter.ArticleTitlePrefixFragment.fromJson(reader,
          customScalarAdapters)
      // __typename is required, and missingField throws if it was absent. This check runs only
      // after the fragment has been read.
      return cz.valnovia.sport.zetko.fragment.TitleFragment.Prefix(
        __typename = __typename ?: missingField(reader, "__typename"),
        articleTitlePrefixFragment = articleTitlePrefixFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: cz.valnovia.sport.zetko.fragment.TitleFragment.Prefix
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same object right after __typename, matching how one
      // object feeds both reads.
      ArticleTitlePrefixFragmentImpl_ResponseAdapter.ArticleTitlePrefixFragment.toJson(writer,
          customScalarAdapters, value.articleTitlePrefixFragment)
    }

    /**
     * Only __typename is matched here; the fragment adapter reads all the other fields after the
     * rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}
