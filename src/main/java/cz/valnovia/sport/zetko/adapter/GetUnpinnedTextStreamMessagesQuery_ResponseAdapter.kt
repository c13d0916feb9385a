/*
 * Converts the JSON response of GetUnpinnedTextStreamMessagesQuery into its Kotlin types and back.
 * Data requires get_notify_messages, which holds a required Metadata object with paging numbers
 * and an optional list of Result objects. Each Result reads __typename and then rewinds so the
 * TextStreamMessageFragment adapter can parse the same object. Every adapter pairs a selectName
 * loop with a RESPONSE_NAMES list whose order fixes both the branch index on read and the key
 * order on write.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetUnpinnedTextStreamMessagesQuery
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragment
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragmentImpl_ResponseAdapter

public object GetUnpinnedTextStreamMessagesQuery_ResponseAdapter {

  public object Data : Adapter<GetUnpinnedTextStreamMessagesQuery.Data> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetUnpinnedTextStreamMessagesQuery.Data {
      var _get_notify_messages: GetUnpinnedTextStreamMessagesQuery.Get_notify_messages? = null
      // Loops until selectName returns an index with no branch; a repeated key keeps its last
      // value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _get_notify_messages =
              Get_notify_messages.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so the response fails if this key is absent, and the value
      // counts as non-null below.
      if (_get_notify_messages == null) {
        missingField(reader, "get_notify_messages")
      }
      return GetUnpinnedTextStreamMessagesQuery.Data(
        get_notify_messages = _get_notify_messages
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUnpinnedTextStreamMessagesQuery.Data,
    ) {
      writer.name("get_notify_messages")
      Get_notify_messages.obj().toJson(writer,
          customScalarAdapters, value.get_notify_messages)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "get_notify_messages",
    )
  }

  public object Get_notify_messages :
      Adapter<GetUnpinnedTextStreamMessagesQuery.Get_notify_messages> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetUnpinnedTextStreamMessagesQuery.Get_notify_messages {
      var _metadata: GetUnpinnedTextStreamMessagesQuery.Metadata? = null
      var _results: List<GetUnpinnedTextStreamMessagesQuery.Result>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Index 0 maps to "metadata" and index 1 to "results", following RESPONSE_NAMES;
          // reordering that list without changing these branches would swap the fields.
          0 -> _metadata =
              Metadata.obj().fromJson(reader, customScalarAdapters)
          // obj(true) buffers each element so that Result.fromJson can rewind it. The list may be
          // null or absent, but its elements may not be null.
          1 -> _results =
              Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only metadata is required here; a response without results still parses, with results left
      // null.
      if (_metadata == null) {
        missingField(reader, "metadata")
      }
      return GetUnpinnedTextStreamMessagesQuery.Get_notify_messages(
        metadata = _metadata,
        results = _results
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUnpinnedTextStreamMessagesQuery.Get_notify_messages,
    ) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("results")
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "metadata",
      "results",
    )
  }

  public object Metadata :
      Adapter<GetUnpinnedTextStreamMessagesQuery.Metadata> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetUnpinnedTextStreamMessagesQuery.Metadata {
      var _page: Int? = null
      var _pageSize: Int? = null
      var _totalCount: Int? = null
      // All three paging values are optional, so a key that is absent or null leaves its value
      // null and no missingField check follows. For example, {"page":2} yields page 2, pageSize
      // null and totalCount null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _page = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> _pageSize = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _totalCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetUnpinnedTextStreamMessagesQuery.Metadata(
        page = _page,
        pageSize = _pageSize,
        totalCount = _totalCount
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUnpinnedTextStreamMessagesQuery.Metadata,
    ) {
      // NullableIntAdapter writes JSON null for a null value, so all three keys are always written
      // even when they are empty.
      writer.name("page")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.page)

      writer.name("pageSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.pageSize)

      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalCount)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "page",
      "pageSize",
      "totalCount",
    )
  }

  public object Result : Adapter<GetUnpinnedTextStreamMessagesQuery.Result> {
    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): GetUnpinnedTextStreamMessagesQuery.Result {
      var __typename: String? = null
      var _textStreamMessageFragment:
          TextStreamMessageFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter reads every key of
      // this message. It relies on the obj(true) wrapping in Get_notify_messages.
      reader.rewind()
      _textStreamMessageFragment =
          TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.fromJson(reader,
          customScalarAdapters)
      // This check follows the fragment parse, so fragment errors are raised before a missing
      // __typename is reported.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return GetUnpinnedTextStreamMessagesQuery.Result(
        __typename = __typename,
        textStreamMessageFragment = _textStreamMessageFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetUnpinnedTextStreamMessagesQuery.Result,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment writes its fields straight into the current object, next to __typename, with
      // no key of its own.
      TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.toJson(writer,
          customScalarAdapters, value.textStreamMessageFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )
  }
}
