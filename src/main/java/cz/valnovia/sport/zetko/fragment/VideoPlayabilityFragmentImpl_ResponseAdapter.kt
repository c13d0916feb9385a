/*
 * Reads and writes the playability model as JSON. VideoPlayabilityFragment.fromJson loops over the
 * object's keys, parsing isPlayable directly and handing status to the Status adapter through a
 * buffered, nullable wrapper. Status reads __typename, rewinds the buffered reader, then passes
 * the same object to the status fragment adapter, so both models see every key. toJson mirrors
 * this, writing the status fields and the fragment's fields into one object.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object VideoPlayabilityFragmentImpl_ResponseAdapter {
  object VideoPlayabilityFragment :
      Adapter<cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment> {
    val RESPONSE_NAMES: List<String> = listOf("isPlayable", "status")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment {
      var _isPlayable: Boolean? = null
      var _status: cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment.Status? = null
      while (true) {
        // selectName gives the index of the next listed key and -1 once none remain, which ends
        // the loop; a repeated key overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _isPlayable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object so Status can rewind it, and nullable() turns a JSON null
          // into a null status.
          1 -> _status = Status.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing isPlayable makes missingField throw, while a missing status stays null, e.g.
      // {"isPlayable":true} gives status = null.
      return cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment(
          isPlayable = _isPlayable ?: missingField(reader, "isPlayable"),
          status = _status
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment,
    ) {
      writer.name("isPlayable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPlayable)
      writer.name("status")
      Status.obj(true).nullable().toJson(writer, customScalarAdapters, value.status)
    }
  }

  object Status : Adapter<cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment.Status> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment.Status {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads the same object again from the start
      reader.rewind()
      // Its fields come from this second pass, e.g. {"__typename":"T","name":"N"} gives __typename
      // T above and name N here.
      val videoPlayabilityStatusFragment:
          VideoPlayabilityStatusFragment = VideoPlayabilityStatusFragmentImpl_ResponseAdapter.VideoPlayabilityStatusFragment.fromJson(reader, customScalarAdapters)
      return cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment.Status(
          __typename = __typename ?: missingField(reader, "__typename"),
          videoPlayabilityStatusFragment = videoPlayabilityStatusFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.sport.zetko.fragment.VideoPlayabilityFragment.Status,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's keys into the same object right after __typename, with no nested
      // wrapper.
      VideoPlayabilityStatusFragmentImpl_ResponseAdapter.VideoPlayabilityStatusFragment.toJson(writer, customScalarAdapters, value.videoPlayabilityStatusFragment)
    }
  }
}
