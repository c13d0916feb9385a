/*
 * Converts the JSON response of GetTextStreamsQuery into its Kotlin types and back. Data reads the
 * single top-level field and hands it to Get_notify_text_streams, which reads an optional list of
 * Result objects. Each Result reads __typename, then rewinds the same object and lets the
 * TextStreamFragment adapter read the remaining fields from it. Every adapter matches keys through
 * selectName against its own RESPONSE_NAMES, so a key's position in that list decides which when
 * branch handles it, and toJson writes keys in that same order.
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
import cz.valnovia.sport.zetko.GetTextStreamsQuery
import cz.valnovia.sport.zetko.fragment.TextStreamFragment
import cz.valnovia.sport.zetko.fragment.TextStreamFragmentImpl_ResponseAdapter

public object GetTextStreamsQuery_ResponseAdapter {

  public object Data : Adapter<GetTextStreamsQuery.Data> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetTextStreamsQuery.Data {
      var _get_notify_text_streams: GetTextStreamsQuery.Get_notify_text_streams? = null
      // Keeps reading until selectName returns an index with no branch; if a key appears twice,
      // the later value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_notify_text_streams =
              Get_notify_text_streams.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The field is required, so missingField aborts parsing with an error that names it. Because
      // missingField never returns, the compiler treats the value as non-null in the constructor
      // call below.
      if (_get_notify_text_streams == null) {
        missingField(reader, "get_notify_text_streams")
      }
      return GetTextStreamsQuery.Data(
        get_notify_text_streams = _get_notify_text_streams
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTextStreamsQuery.Data,
    ) {
      writer.name("get_notify_text_streams")
      Get_notify_text_streams.obj().toJson(writer,
          customScalarAdapters, value.get_notify_text_streams)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "get_notify_text_streams",
    )
  }

  public object Get_notify_text_streams :
      Adapter<GetTextStreamsQuery.Get_notify_text_streams> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetTextStreamsQuery.Get_notify_text_streams {
      var _results: List<GetTextStreamsQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each element so that Result.fromJson can rewind it. nullable()
          // allows the list to be JSON null, and an absent key also leaves results null, but each
          // element must be a non-null object.
          0 -> _results =
              Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTextStreamsQuery.Get_notify_text_streams(
        results = _results
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTextStreamsQuery.Get_notify_text_streams,
    ) {
      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "results",
    )
  }

  public object Result : Adapter<GetTextStreamsQuery.Result> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetTextStreamsQuery.Result {
      var __typename: String? = null
      var _textStreamFragment: TextStreamFragment? =
          null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Goes back to the start of this buffered object so the fragment adapter sees every key,
      // including those the loop above passed over. This only works because the caller wraps
      // Result in obj(true).
      reader.rewind()
      _textStreamFragment =
          TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.fromJson(reader,
          customScalarAdapters)
      // This check runs after the fragment is parsed, so a missing __typename is reported only if
      // the fragment read itself succeeds.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetTextStreamsQuery.Result(
        __typename = __typename,
        textStreamFragment = _textStreamFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetTextStreamsQuery.Result,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields go into the same JSON object
      // as __typename, matching the rewind in fromJson.
      TextStreamFragmentImpl_ResponseAdapter.TextStreamFragment.toJson(writer,
          customScalarAdapters, value.textStreamFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}
