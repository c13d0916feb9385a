/*
 * Converts the JSON response of TvProgramDailyQuery to and from its model classes. Data reads the
 * required TVProgramDailyChannelsPlanV2 array, and each element of it gives a channel, an optional
 * encoder and a required program array. Program reads each program item by taking __typename,
 * rewinding, and reading the same object again as a CommonTvProgramFragment. For that reason its
 * adapter is wrapped with obj(true), which buffers the object so the rewind can happen. The toJson
 * methods write the fields back in the order of their RESPONSE_NAMES.
 */
package cz.valnovia.ct4.vecko.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import cz.valnovia.ct4.vecko.TvProgramDailyQuery
import cz.valnovia.ct4.vecko.fragment.CommonTvProgramFragmentImpl_ResponseAdapter

public object TvProgramDailyQuery_ResponseAdapter {
  public object Data : Adapter<TvProgramDailyQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "TVProgramDailyChannelsPlanV2"
    )

    /**
     * The key is required: without nullable(), the list adapter expects an array, and the !! below
     * throws if the key was absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProgramDailyQuery.Data {
      var tVProgramDailyChannelsPlanV2: List<TvProgramDailyQuery.TVProgramDailyChannelsPlanV2>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> tVProgramDailyChannelsPlanV2 = TVProgramDailyChannelsPlanV2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvProgramDailyQuery.Data(
        tVProgramDailyChannelsPlanV2 = tVProgramDailyChannelsPlanV2!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProgramDailyQuery.Data) {
      writer.name("TVProgramDailyChannelsPlanV2")
      TVProgramDailyChannelsPlanV2.obj().list().toJson(writer, customScalarAdapters, value.tVProgramDailyChannelsPlanV2)
    }
  }

  /**
   * Reads one program entry in two passes over the same object, so its callers must buffer it with
   * obj(true) or the rewind cannot go back.
   */
  public object Program : Adapter<TvProgramDailyQuery.Program> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProgramDailyQuery.Program {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The fragment is read from the same object, so start it over
      reader.rewind()
      // The second pass reads the fragment's own fields from the start of the object.
      val commonTvProgramFragment = CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.fromJson(reader, customScalarAdapters)

      return TvProgramDailyQuery.Program(
        __typename = __typename!!,
        commonTvProgramFragment = commonTvProgramFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProgramDailyQuery.Program) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.toJson(writer, customScalarAdapters, value.commonTvProgramFragment)
    }
  }

  public object TVProgramDailyChannelsPlanV2 :
      Adapter<TvProgramDailyQuery.TVProgramDailyChannelsPlanV2> {
    public val RESPONSE_NAMES: List<String> = listOf(
      "channel",
      "encoder",
      "program"
    )

    /**
     * Only channel and program are checked with !! below, so the object may lack encoder or hold
     * null for it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvProgramDailyQuery.TVProgramDailyChannelsPlanV2 {
      var channel: String? = null
      var encoder: String? = null
      var program: List<TvProgramDailyQuery.Program>? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channel = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> encoder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each item is buffered by obj(true) because Program.fromJson rewinds, and the list
          // itself may not be JSON null.
          2 -> program = Program.obj(true).list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return TvProgramDailyQuery.TVProgramDailyChannelsPlanV2(
        channel = channel!!,
        encoder = encoder,
        program = program!!
      )
    }

    /**
     * The encoder key is written even when its value is null, so it appears in every output
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TvProgramDailyQuery.TVProgramDailyChannelsPlanV2) {
      writer.name("channel")
      StringAdapter.toJson(writer, customScalarAdapters, value.channel)

      writer.name("encoder")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.encoder)

      writer.name("program")
      Program.obj(true).list().toJson(writer, customScalarAdapters, value.program)
    }
  }
}
