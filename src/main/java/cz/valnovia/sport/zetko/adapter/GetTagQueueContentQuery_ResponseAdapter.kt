/*
 * Converts the JSON response of the tag queue-content query to and from its Kotlin classes. Data
 * requires a get_content_queues object, whose optional results list holds Result entries. Each
 * Result first reads __typename and then rereads the same buffered object through the shared queue
 * content fragment adapter. No adapter keeps mutable state, and every read and write goes through
 * the reader or writer passed in.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

import cz.valnovia.sport.zetko.GetTagQueueContentQuery
import cz.valnovia.sport.zetko.fragment.QueueContentFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetTagQueueContentQuery_ResponseAdapter {
  object Data : Adapter<GetTagQueueContentQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagQueueContentQuery.Data {
      var get_content_queues : GetTagQueueContentQuery.Get_content_queues? = null
      // selectName gives 0 for get_content_queues. Any other value stops the loop once no further
      // listed name is found in the object.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_queues = Get_content_queues.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An absent get_content_queues leaves the variable null, so missingField raises an error
      // rather than returning a Data.
      return GetTagQueueContentQuery.Data(
        get_content_queues = get_content_queues ?: missingField(reader, "get_content_queues")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagQueueContentQuery.Data) {
      writer.name("get_content_queues")
      // The obj() wrapper writes the surrounding braces of the nested object.
      Get_content_queues.obj().toJson(writer, customScalarAdapters, value.get_content_queues)
    }

    val RESPONSE_NAMES: List<String> = listOf("get_content_queues")
  }

  object Get_content_queues : Adapter<GetTagQueueContentQuery.Get_content_queues> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagQueueContentQuery.Get_content_queues {
      var results : List<GetTagQueueContentQuery.Result>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // Each Result is read through obj(true), which buffers the element so it can be rewound.
          // A JSON null or a missing results key both end as a null list.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetTagQueueContentQuery.Get_content_queues(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagQueueContentQuery.Get_content_queues) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    val RESPONSE_NAMES: List<String> = listOf("results")
  }

  object Result : Adapter<GetTagQueueContentQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTagQueueContentQuery.Result {
      var __typename : String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The reader goes back to the start of the buffered Result object so the fragment adapter
      // can read all of its fields, __typename too; this requires the obj(true) buffering used for
      // the list.
      reader.rewind()
      val queueContentFragment = QueueContentFragmentImpl_ResponseAdapter.QueueContentFragment.fromJson(reader, customScalarAdapters)
      return GetTagQueueContentQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        queueContentFragment = queueContentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetTagQueueContentQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields follow __typename inside the same JSON object instead of forming a nested
      // one.
      QueueContentFragmentImpl_ResponseAdapter.QueueContentFragment.toJson(writer, customScalarAdapters, value.queueContentFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
