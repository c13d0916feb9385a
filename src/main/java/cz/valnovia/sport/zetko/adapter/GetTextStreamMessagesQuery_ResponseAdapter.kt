/*
 * Converts the JSON response of GetTextStreamMessagesQuery to and from its Kotlin model. Data
 * reads a pinned and an unpinned section. Each section has its own metadata adapter and a nullable
 * list of result items. Every result item is parsed twice: once for __typename, then again after a
 * rewind by the shared text-stream-message fragment adapter. obj() opens and closes each JSON
 * object around these field-level adapters, and list items use obj(true) so that the reader they
 * receive can be rewound.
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
import cz.valnovia.sport.zetko.GetTextStreamMessagesQuery
import cz.valnovia.sport.zetko.fragment.TextStreamMessageFragmentImpl_ResponseAdapter

object GetTextStreamMessagesQuery_ResponseAdapter {
  object Data : Adapter<GetTextStreamMessagesQuery.Data> {
    /**
     * Index order matters: selectName returns a position in this list, and the when branches map 0
     * to pinned and 1 to unpinned, so reordering one without the other swaps the fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("pinned", "unpinned")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Data {
      var pinned_: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Pinned? = null

      var unpinned_: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Unpinned? = null

      var _state: Int = 0
      // Keys may arrive in any order; the loop keeps reading until selectName yields no index
      // handled by the when, and a repeated key overwrites the earlier value.
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> pinned_ = Pinned.obj().fromJson(reader, customScalarAdapters)
          1 -> unpinned_ = Unpinned.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws, so these checks turn an absent or null section into a parse error,
      // and the constructor below receives non-null sections.
      if (pinned_ == null) {
        missingField(reader, "pinned")
      }
      if (unpinned_ == null) {
        missingField(reader, "unpinned")
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Data(
        pinned = pinned_,
          unpinned = unpinned_
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Data,
    ) {
      // Keys are written into an object that obj() has already opened, in this fixed order
      // regardless of the order they were read in.
      writer.name("pinned")
      Pinned.obj().toJson(writer, customScalarAdapters, value.pinned)

      writer.name("unpinned")
      Unpinned.obj().toJson(writer, customScalarAdapters, value.unpinned)
    }
  }

  object Metadata : Adapter<GetTextStreamMessagesQuery.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata {
      var totalCount_: Int? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> totalCount_ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field here is required: a missing or null totalCount stays null, and no missingField
      // check precedes construction.
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata(
        totalCount = totalCount_
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata,
    ) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Metadata1 : Adapter<GetTextStreamMessagesQuery.Metadata1> {
    /**
     * Besides totalCount, this metadata carries page and pageSize, each read with
     * NullableIntAdapter; a response such as {"page": 2} yields page 2 with pageSize and
     * totalCount null.
     */
    val RESPONSE_NAMES: List<String> = listOf("page", "pageSize", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata1 {
      var page_: Int? = null

      var pageSize_: Int? = null

      var totalCount_: Int? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> page_ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> pageSize_ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> totalCount_ = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata1(
        page = page_,
          pageSize = pageSize_,
          totalCount = totalCount_
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata1,
    ) {
      writer.name("page")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.page)

      writer.name("pageSize")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pageSize)

      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Result : Adapter<GetTextStreamMessagesQuery.Result> {
    /**
     * Only __typename is listed, so this first pass skips every other key of the object and leaves
     * it to the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result {
      var __typename: String? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter reads the whole object from its start, which works because Pinned
      // passes these items through obj(true); without that buffering the reader could not go back.
      val textStreamMessageFragment =
          TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.fromJson(reader,
          customScalarAdapters)

      // The typename check comes after the fragment read, so a failure inside the fragment
      // surfaces before a missing __typename does.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result(
        __typename = __typename,
          textStreamMessageFragment = textStreamMessageFragment
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call: the fragment adapter adds its fields into the same
      // JSON object that already holds __typename, matching the two-pass read.
      TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.toJson(writer,
          customScalarAdapters, value.textStreamMessageFragment)
    }
  }

  /**
   * Same two-pass reading as Result, producing the item type that Unpinned lists.
   */
  object Result1 : Adapter<GetTextStreamMessagesQuery.Result1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result1 {
      var __typename: String? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val textStreamMessageFragment =
          TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.fromJson(reader,
          customScalarAdapters)

      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result1(
        __typename = __typename,
          textStreamMessageFragment = textStreamMessageFragment
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      TextStreamMessageFragmentImpl_ResponseAdapter.TextStreamMessageFragment.toJson(writer,
          customScalarAdapters, value.textStreamMessageFragment)
    }
  }

  /**
   * Reads one section of the response: metadata is required and checked with missingField, while
   * results may be absent or JSON null and then stay null.
   */
  object Pinned : Adapter<GetTextStreamMessagesQuery.Pinned> {
    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Pinned {
      var metadata_: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata? = null

      var results_: List<cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result>? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> metadata_ = Metadata.obj().fromJson(reader, customScalarAdapters)
          // obj(true) gives each list item a rewindable reader for Result.fromJson; list() reads a
          // JSON array of non-null items, and nullable() allows the whole array to be null.
          1 -> results_ =
              Result.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (metadata_ == null) {
        missingField(reader, "metadata")
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Pinned(
        metadata = metadata_,
          results = results_
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Pinned,
    ) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("results")
      // Uses the same adapter chain as the read, so a null results value is written as JSON null
      // rather than left out.
      Result.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }

  /**
   * Mirrors Pinned but uses Metadata1 and Result1; metadata is required here as well.
   */
  object Unpinned : Adapter<GetTextStreamMessagesQuery.Unpinned> {
    val RESPONSE_NAMES: List<String> = listOf("metadata", "results")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Unpinned {
      var metadata_: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Metadata1? = null

      var results_: List<cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Result1>? = null

      var _state: Int = 0
      while (true) {
        _state = reader.selectName(RESPONSE_NAMES)
        when (_state) {
          0 -> metadata_ = Metadata1.obj().fromJson(reader, customScalarAdapters)
          1 -> results_ =
              Result1.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (metadata_ == null) {
        missingField(reader, "metadata")
      }
      return cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Unpinned(
        metadata = metadata_,
          results = results_
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.GetTextStreamMessagesQuery.Unpinned,
    ) {
      writer.name("metadata")
      Metadata1.obj().toJson(writer, customScalarAdapters, value.metadata)

      writer.name("results")
      Result1.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.results)
    }
  }
}
