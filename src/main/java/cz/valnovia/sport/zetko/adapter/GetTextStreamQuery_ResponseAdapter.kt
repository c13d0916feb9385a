/*
 * Converts the JSON response of GetTextStreamQuery into its Kotlin model and back through three
 * nested adapters. Data reads the required get_notify_text_streams_id object, that object's
 * adapter reads an optional results array, and each array element goes through Result. Result
 * reads __typename, then rewinds the reader and passes the same element to the TextStreamFragment
 * adapter, so both the typename and the fragment fields come from one JSON object. The rewind
 * works only because Result is wrapped with obj(true), which buffers each element before it is
 * read.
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
import cz.valnovia.sport.zetko.GetTextStreamQuery
import cz.valnovia.sport.zetko.fragment.TextStreamFragmentImpl_ResponseAdapter

object GetTextStreamQuery_ResponseAdapter {
  
  object Data : Adapter<GetTextStreamQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "get_notify_text_streams_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamQuery.Data {
      var get_notify_text_streams_id: GetTextStreamQuery.Get_notify_text_streams_id? = null
      while (true) {
        // selectName returns the index in RESPONSE_NAMES of the next matching key and skips keys
        // not in the list. It returns -1 once the object has no keys left, and that ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> get_notify_text_streams_id = Get_notify_text_streams_id.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent key leaves the variable null, and missingField then raises an error that names
      // the field, so a Data without it is never built.
      return GetTextStreamQuery.Data(
        get_notify_text_streams_id = get_notify_text_streams_id ?: missingField(reader, "get_notify_text_streams_id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamQuery.Data) {
      writer.name("get_notify_text_streams_id")
      // obj() makes the nested value its own JSON object, with the braces written around the
      // fields that adapter emits.
      Get_notify_text_streams_id.obj().toJson(writer, customScalarAdapters, value.get_notify_text_streams_id)
    }
  }

  object Get_notify_text_streams_id : Adapter<GetTextStreamQuery.Get_notify_text_streams_id> {
    val RESPONSE_NAMES: List<String> = listOf(
      "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamQuery.Get_notify_text_streams_id {
      var results: List<GetTextStreamQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that Result can rewind it. list() reads the JSON
          // array, and nullable() turns a JSON null into a null list instead of failing:
          // "results": null gives null, and [] gives an empty list.
          0 -> results = Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // results is not passed through missingField, so a response that lacks the key also yields
      // null.
      return GetTextStreamQuery.Get_notify_text_streams_id(
        results = results
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamQuery.Get_notify_text_streams_id) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  object Result : Adapter<GetTextStreamQuery.Result> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamQuery.Result {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinding returns to the start of the current element, so the fragment adapter sees every
      // key, including the ones the loop above skipped.
      reader.rewind()
      val textStreamFragment = TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.fromJson(reader, customScalarAdapters)
      return GetTextStreamQuery.Result(
        __typename = __typename ?: missingField(reader, "__typename"),
        textStreamFragment = textStreamFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamQuery.Result) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object right after __typename, so the
      // element comes out flat rather than nested.
      TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.toJson(writer, customScalarAdapters, value.textStreamFragment)
    }
  }
}
