/*
 * Converts JSON to and from PerexComponentFragment with one adapter per nesting level: the top
 * adapter reads content and text, each content entry is read by Content, and its data object by
 * Data. Each reader loops over selectName until it gives no known index, keeping the fields it saw
 * and leaving the rest null. Data reads __typename, then rewinds the same object and hands it
 * whole to the PerexInnerComponentsFragment adapter, so both views come from one JSON object.
 * Writers emit field names and values only, without opening or closing an object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object PerexComponentFragmentImpl_ResponseAdapter {
  object PerexComponentFragment : Adapter<cz.valnovia.sport.zetko.fragment.PerexComponentFragment> {
    /**
     * Names are matched by position: index 0 is content and index 1 is text in the when below.
     */
    val RESPONSE_NAMES: List<String> = listOf("content", "text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PerexComponentFragment {
      var content: List<cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Content?>? =
          null
      var text: String? = null

      while (true) {
        // Any result other than 0 or 1 ends the loop, and a field never seen keeps its null
        // default, so an empty object gives content and text both null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Adapters compose from the inside out: each entry is a Content object or null, and the
          // list itself may be null; for example [{"data": …}, null] yields two entries, the
          // second null.
          0 -> content =
              Content.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          1 -> text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.PerexComponentFragment(
          content = content,
          text = text
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PerexComponentFragment,
    ) {
      writer.name("content")
      // Uses the same composed adapter as fromJson, so a null list or null entries are written
      // back as JSON null.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters,
          value.content)

      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object Content : Adapter<cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Content> {
    val RESPONSE_NAMES: List<String> = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Content {
      var data: cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the data object, which is what lets Data.fromJson rewind and read it
          // a second time; a JSON null gives data = null.
          0 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Content(
          data = data
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Content,
    ) {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  /**
   * Reads one data object twice: once for its own __typename and once, after rewinding, for the
   * inner components fragment.
   */
  object Data : Adapter<cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Data> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Data {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is not nullable, so the value here must be a JSON string.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Rewinding returns the reader to the start of this object; without it the nested adapter
      // would start past the fields already consumed.
      reader.rewind()
      val perexInnerComponentsFragment =
          PerexInnerComponentsFragmentImpl_ResponseAdapter.PerexInnerComponentsFragment.fromJson(reader, customScalarAdapters)

      if (__typename == null) {
        // missingField throws, so after this check __typename is non-null for the constructor.
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Data(
          __typename = __typename,
          perexInnerComponentsFragment = perexInnerComponentsFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.PerexComponentFragment.Data,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The nested adapter writes into the same object, adding its fields after __typename.
      PerexInnerComponentsFragmentImpl_ResponseAdapter.PerexInnerComponentsFragment.toJson(writer,
          customScalarAdapters, value.perexInnerComponentsFragment)
    }
  }
}
