/*
 * Reads and writes opener queue fragment JSON through three nested adapters. OpenerQueue handles
 * the optional content array, and Content reads each entry's type and optional data. Data reads
 * __typename from the data object, then rewinds and passes the same object to the OpenerQueueTypes
 * adapter. Only type and __typename are required; a missing content or data becomes null. Writing
 * follows the same structure in a fixed field order.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object OpenerQueueImpl_ResponseAdapter {
  object OpenerQueue : Adapter<cz.valnovia.sport.zetko.fragment.OpenerQueue> {
    /**
     * "content" is the only name, so selectName yields 0 for it and any other index ends the loop.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "content"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerQueue {
      var content: List<cz.valnovia.sport.zetko.fragment.OpenerQueue.Content?>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers apply from the outside in: the outer nullable allows a null content, list
          // reads the array, and the inner nullable allows null entries. For example, [null,
          // {"type":"x","data":null}] becomes a list of two, with null first and Content(type =
          // "x", data = null) second.
          0 -> content = Content.obj().nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without content gives OpenerQueue(content = null) instead of an error.
      return cz.valnovia.sport.zetko.fragment.OpenerQueue(
        content = content
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerQueue) {
      writer.name("content")
      // The same wrapper chain is used for writing, so a null list and null entries come out as
      // JSON null.
      Content.obj().nullable().list().nullable().toJson(writer,
          customScalarAdapters, value.content)
    }
  }

  object Content : Adapter<cz.valnovia.sport.zetko.fragment.OpenerQueue.Content> {
    val RESPONSE_NAMES: List<String> = listOf(
      "type",
      "data"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerQueue.Content {
      var type: String? = null
      var data: cz.valnovia.sport.zetko.fragment.OpenerQueue.Data? = null
      // type and data may arrive in either order, and the loop ends on any index outside
      // RESPONSE_NAMES.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the data object so that Data can rewind it, and nullable lets JSON
          // null through as a null data.
          1 -> data = Data.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only type is checked, because data may be null.
      return cz.valnovia.sport.zetko.fragment.OpenerQueue.Content(
        type = type ?: missingField(reader, "type"),
        data = data
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerQueue.Content) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("data")
      Data.obj(true).nullable().toJson(writer, customScalarAdapters, value.data)
    }
  }

  object Data : Adapter<cz.valnovia.sport.zetko.fragment.OpenerQueue.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.OpenerQueue.Data {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the same object again
      reader.rewind()
      // After the rewind, the fragment adapter reads the buffered data object again from its first
      // field, __typename included.
      val openerQueueTypes: OpenerQueueTypes =
      OpenerQueueTypesImpl_ResponseAdapter.OpenerQueueTypes.fromJson(reader, customScalarAdapters)

      return cz.valnovia.sport.zetko.fragment.OpenerQueue.Data(
        __typename = __typename ?: missingField(reader, "__typename"),
        openerQueueTypes = openerQueueTypes,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: cz.valnovia.sport.zetko.fragment.OpenerQueue.Data) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The OpenerQueueTypes fields are written into the same object, after __typename.
      OpenerQueueTypesImpl_ResponseAdapter.OpenerQueueTypes.toJson(
          writer,
          customScalarAdapters,
          value.openerQueueTypes
      )
    }
  }
}
