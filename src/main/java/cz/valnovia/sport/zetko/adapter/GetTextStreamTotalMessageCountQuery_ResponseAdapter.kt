/*
 * Converts the JSON response of GetTextStreamTotalMessageCountQuery to and from its model. Data
 * requires both a pinned and an unpinned object, and each of those requires a metadata object
 * holding an optional totalCount integer. Pinned and Unpinned differ only in the model type of
 * their metadata, Metadata versus Metadata1, so each branch has its own adapter for it, and the
 * two are otherwise identical. Reading fails on a missing pinned, unpinned or metadata key, but a
 * missing or null totalCount just becomes null.
 */
package cz.valnovia.sport.zetko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.zetko.GetTextStreamTotalMessageCountQuery

object GetTextStreamTotalMessageCountQuery_ResponseAdapter {
  
  object Data : Adapter<GetTextStreamTotalMessageCountQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "pinned",
      "unpinned")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamTotalMessageCountQuery.Data {
      var pinned: GetTextStreamTotalMessageCountQuery.Pinned? = null
      var unpinned: GetTextStreamTotalMessageCountQuery.Unpinned? = null
      while (true) {
        // Keys are matched by their position in RESPONSE_NAMES, 0 for pinned and 1 for unpinned,
        // so the list and the when branches must stay in the same order. The order of keys in the
        // input does not matter: for {"unpinned":…,"pinned":…} the first call returns 1.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pinned = Pinned.obj().fromJson(reader, customScalarAdapters)
          1 -> unpinned = Unpinned.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are evaluated in order, so when both keys are absent the error names pinned.
      return GetTextStreamTotalMessageCountQuery.Data(
        pinned = pinned ?: missingField(reader, "pinned"),
        unpinned = unpinned ?: missingField(reader, "unpinned")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamTotalMessageCountQuery.Data) {
      // Keys are written in this fixed order with no beginObject here. The obj() wrapper that the
      // caller uses opens and closes the surrounding object.
      writer.name("pinned")
      Pinned.obj().toJson(writer, customScalarAdapters, value.pinned)
      writer.name("unpinned")
      Unpinned.obj().toJson(writer, customScalarAdapters, value.unpinned)
    }
  }

  object Pinned : Adapter<GetTextStreamTotalMessageCountQuery.Pinned> {
    val RESPONSE_NAMES: List<String> = listOf(
      "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamTotalMessageCountQuery.Pinned {
      var metadata: GetTextStreamTotalMessageCountQuery.Metadata? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> metadata = Metadata.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // metadata is required in the pinned branch. Its absence fails here even when unpinned is
      // complete.
      return GetTextStreamTotalMessageCountQuery.Pinned(
        metadata = metadata ?: missingField(reader, "metadata")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamTotalMessageCountQuery.Pinned) {
      writer.name("metadata")
      Metadata.obj().toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  object Metadata : Adapter<GetTextStreamTotalMessageCountQuery.Metadata> {
    val RESPONSE_NAMES: List<String> = listOf(
      "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamTotalMessageCountQuery.Metadata {
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableIntAdapter accepts a JSON null, so 42 gives 42 and null gives null rather than
          // an error.
          0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // totalCount skips missingField, so an absent key also gives null. Callers therefore see
      // null, not 0, when no count is present.
      return GetTextStreamTotalMessageCountQuery.Metadata(
        totalCount = totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamTotalMessageCountQuery.Metadata) {
      writer.name("totalCount")
      // A null count is written as an explicit JSON null under totalCount, not left out.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Unpinned : Adapter<GetTextStreamTotalMessageCountQuery.Unpinned> {
    val RESPONSE_NAMES: List<String> = listOf(
      "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamTotalMessageCountQuery.Unpinned {
      var metadata: GetTextStreamTotalMessageCountQuery.Metadata1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Metadata1 is used here because Unpinned's model field has that distinct type. The
          // Metadata adapter would produce the wrong model type.
          0 -> metadata = Metadata1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTextStreamTotalMessageCountQuery.Unpinned(
        metadata = metadata ?: missingField(reader, "metadata")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamTotalMessageCountQuery.Unpinned) {
      writer.name("metadata")
      Metadata1.obj().toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  object Metadata1 : Adapter<GetTextStreamTotalMessageCountQuery.Metadata1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetTextStreamTotalMessageCountQuery.Metadata1 {
      var totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads totalCount exactly as the pinned branch does, so the same null rules apply to
          // the unpinned count.
          0 -> totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetTextStreamTotalMessageCountQuery.Metadata1(
        totalCount = totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        GetTextStreamTotalMessageCountQuery.Metadata1) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }
}
