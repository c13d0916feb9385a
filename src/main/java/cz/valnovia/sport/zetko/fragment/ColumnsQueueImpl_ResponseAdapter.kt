/*
 * Converts a columns-queue GraphQL fragment between JSON and model objects, one nesting level per
 * adapter: a layout string and a list of columns, each column a list of content items, each
 * content item one data object. Inner levels are parsed through nullable and list wrappers, so any
 * level may be absent or hold null entries. The data object is read twice, once for its type name
 * and again, after rewinding, by the shared ColumData fragment adapter.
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

object ColumnsQueueImpl_ResponseAdapter {
  object Column : Adapter<cz.valnovia.sport.zetko.fragment.ColumnsQueue.Column> {
    val RESPONSE_NAMES: List<String> = listOf("content")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ColumnsQueue.Column {
      var content: List<cz.valnovia.sport.zetko.fragment.ColumnsQueue.Content?>? = null

      while (true) {
        // selectName returns the index in RESPONSE_NAMES of the next known key and skips unknown
        // keys; the end of the object leaves the loop, so keys absent from the JSON stay null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Wrappers read inside out: each element may be null and the whole list may be null, so
          // null, [] and [null, {...}] are all accepted.
          0 -> content = Content.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ColumnsQueue.Column(
        content = content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.ColumnsQueue.Column) {
      writer.name("content")
      // The key is always written, as JSON null when content is null, so the output keeps the same
      // shape as parsed input.
      Content.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.content)
    }
  }

  object ColumnsQueue : Adapter<cz.valnovia.sport.zetko.fragment.ColumnsQueue> {
    val RESPONSE_NAMES: List<String> = listOf("columnsLayout", "columns")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ColumnsQueue {
      var columnsLayout: String? = null
      var columns: List<cz.valnovia.sport.zetko.fragment.ColumnsQueue.Column?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> columnsLayout = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Keys may arrive in any order, because each index maps back to its position in
          // RESPONSE_NAMES.
          1 -> columns = Column.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ColumnsQueue(
        columnsLayout = columnsLayout,
        columns = columns
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.ColumnsQueue) {
      writer.name("columnsLayout")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.columnsLayout)

      writer.name("columns")
      Column.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.columns)
    }
  }

  object Content : Adapter<cz.valnovia.sport.zetko.fragment.ColumnsQueue.Content> {
    val RESPONSE_NAMES: List<String> = listOf("data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ColumnsQueue.Content {
      var data: cz.valnovia.sport.zetko.fragment.ColumnsQueue.Data? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole data object, which is what lets Data.fromJson rewind the
          // reader and read it a second time.
          0 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return cz.valnovia.sport.zetko.fragment.ColumnsQueue.Content(
        data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.ColumnsQueue.Content) {
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data : Adapter<cz.valnovia.sport.zetko.fragment.ColumnsQueue.Data> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): cz.valnovia.sport.zetko.fragment.ColumnsQueue.Data {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Copied to a val so the null check below can smart-cast it to String.
      val __typename_ = __typename
      // Read the same object again for the fragment's own fields
      reader.rewind()
      // ColumData parses the full object again, including __typename; this runs before the
      // missing-type check, so its own errors surface first.
      val columData = ColumDataImpl_ResponseAdapter.ColumData.fromJson(reader, customScalarAdapters)

      // missingField throws, so past this point __typename_ is a non-null String.
      if (__typename_ == null) {
        missingField(reader, "__typename")
      }

      return cz.valnovia.sport.zetko.fragment.ColumnsQueue.Data(
        __typename = __typename_,
        columData = columData
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: cz.valnovia.sport.zetko.fragment.ColumnsQueue.Data) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields go into the same JSON object right after __typename rather than under
      // their own key, mirroring how fromJson read them.
      ColumDataImpl_ResponseAdapter.ColumData.toJson(writer, customScalarAdapters, value.columData)
    }
  }
}
