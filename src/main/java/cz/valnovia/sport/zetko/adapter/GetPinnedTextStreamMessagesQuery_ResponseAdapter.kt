/*
 * Converts the JSON response of the pinned text-stream messages query into
 * GetPinnedTextStreamMessagesQuery.Data and writes it back out. Data reads the required top-level
 * get_notify_messages object, Get_notify_messages reads its optional results list, and each list
 * element goes through Result. Result reads __typename, then rewinds to the start of the same
 * object so that the text stream message fragment adapter can parse that object's fields again.
 * The element adapter is wrapped with obj(true), which buffers each object so the rewind is
 * possible. Writing follows the same nesting, with each nested object opened and closed by the obj
 * wrapper.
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
import cz.valnovia.sport.zetko.GetPinnedTextStreamMessagesQuery
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragmentImpl_ResponseAdapter

object GetPinnedTextStreamMessagesQuery_ResponseAdapter {
  object Data : Adapter<GetPinnedTextStreamMessagesQuery.Data> {
    /**
     * Field names looked up by selectName; a name's index in this list is the value the when
     * branch matches on.
     */
    val RESPONSE_NAMES: List<String> = listOf("get_notify_messages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPinnedTextStreamMessagesQuery.Data {
      var get_notify_messages: GetPinnedTextStreamMessagesQuery.Get_notify_messages? = null
      // Reads names until selectName gives no known index, which falls into else and ends the
      // loop; a repeated field overwrites the value read before it.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_notify_messages = Get_notify_messages.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField raises an error, so a Data is built only after this object has been read.
      if (get_notify_messages == null) {
        missingField(reader, "get_notify_messages")
      }
      return GetPinnedTextStreamMessagesQuery.Data(
          get_notify_messages = get_notify_messages
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPinnedTextStreamMessagesQuery.Data,
    ) {
      writer.name("get_notify_messages")
      Get_notify_messages.obj().toJson(writer, customScalarAdapters, value.get_notify_messages)
    }
  }

  object Get_notify_messages : Adapter<GetPinnedTextStreamMessagesQuery.Get_notify_messages> {
    val RESPONSE_NAMES: List<String> = listOf("results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPinnedTextStreamMessagesQuery.Get_notify_messages {
      var results: List<GetPinnedTextStreamMessagesQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // results stays null both when the key is absent and when it is JSON null; obj(true)
          // buffers each element so that Result can rewind over it.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPinnedTextStreamMessagesQuery.Get_notify_messages(
          results = results
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPinnedTextStreamMessagesQuery.Get_notify_messages,
    ) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  object Result : Adapter<GetPinnedTextStreamMessagesQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPinnedTextStreamMessagesQuery.Result {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the buffered object, so the fragment adapter reads every field,
      // __typename included, from the beginning.
      reader.rewind()
      val textStreamMessageFragment = TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.fromJson(reader, customScalarAdapters)
      // The check runs after the fragment parse, so an error from the fragment adapter is raised
      // before a missing __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetPinnedTextStreamMessagesQuery.Result(
          __typename = __typename,
          textStreamMessageFragment = textStreamMessageFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetPinnedTextStreamMessagesQuery.Result,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Without a writer.name call, the fragment adapter writes its fields into the same JSON
      // object, right after __typename.
      TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.toJson(writer, customScalarAdapters, value.textStreamMessageFragment)
    }
  }
}
