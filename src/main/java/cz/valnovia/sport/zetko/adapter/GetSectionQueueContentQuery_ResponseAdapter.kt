/*
 * Converts the JSON response of the section queue-content query to and from its Kotlin classes
 * through three nested adapters. Data reads the required get_content_queues object.
 * Get_content_queues reads an optional results list. Each Result reads its __typename and then
 * reads the same object again as a queue content fragment. The adapters hold no mutable state and
 * work only through the reader or writer passed to each call.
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

import cz.valnovia.sport.zetko.GetSectionQueueContentQuery
import cz.valnovia.sport.zetko.fragment.QueueContentFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GetSectionQueueContentQuery_ResponseAdapter {
  object Data : Adapter<GetSectionQueueContentQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSectionQueueContentQuery.Data {
      var get_content_queues : GetSectionQueueContentQuery.Get_content_queues? = null
      // Each pass matches the next field name against RESPONSE_NAMES. Index 0 stores the field,
      // and any other result ends the loop once no further known name is found.
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> get_content_queues = Get_content_queues.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // If get_content_queues never appeared, the variable is still null and missingField raises
      // an error instead of building Data.
      return GetSectionQueueContentQuery.Data(
        get_content_queues = get_content_queues ?: missingField(reader, "get_content_queues")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSectionQueueContentQuery.Data) {
      writer.name("get_content_queues")
      // obj() opens and closes the nested JSON object around the fields that
      // Get_content_queues.toJson writes.
      Get_content_queues.obj().toJson(writer, customScalarAdapters, value.get_content_queues)
    }

    val RESPONSE_NAMES: List<String> = listOf("get_content_queues")
  }

  object Get_content_queues : Adapter<GetSectionQueueContentQuery.Get_content_queues> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSectionQueueContentQuery.Get_content_queues {
      var results : List<GetSectionQueueContentQuery.Result>? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each list element so that Result.fromJson can rewind it. nullable()
          // maps a JSON null to a null list, and an absent results key also leaves results null
          // without an error.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return GetSectionQueueContentQuery.Get_content_queues(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSectionQueueContentQuery.Get_content_queues) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    val RESPONSE_NAMES: List<String> = listOf("results")
  }

  object Result : Adapter<GetSectionQueueContentQuery.Result> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSectionQueueContentQuery.Result {
      var __typename : String? = null
      loop@ while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Rewinding returns to the start of the buffered object, so the fragment adapter sees every
      // field again, __typename included; this depends on the obj(true) buffering in the list
      // adapter.
      reader.rewind()
      val queueContentFragment = QueueContentFragmentImpl_ResponseAdapter.QueueContentFragment.fromJson(reader, customScalarAdapters)
      return GetSectionQueueContentQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        queueContentFragment = queueContentFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSectionQueueContentQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, so the
      // output is one flat object rather than a nested one.
      QueueContentFragmentImpl_ResponseAdapter.QueueContentFragment.toJson(writer, customScalarAdapters, value.queueContentFragment)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
