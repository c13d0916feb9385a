/*
 * Converts the JSON response of the TV program query into GetTvProgramQuery model objects and
 * back. Data reads a required list of channel plans, and each plan holds an optional
 * currentBroadcast that wraps a required item, plus a required list of program entries. Item and
 * Program read only __typename themselves, then rewind the reader to the start of the same object
 * and hand it to the shared CommonTvProgramFragment adapter, so each such JSON object is read
 * twice. The rewind depends on the object being buffered, and here both adapters are reached only
 * through obj(true).
 */
package cz.valnovia.sport.vecko.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import cz.valnovia.sport.vecko.GetTvProgramQuery
import cz.valnovia.sport.vecko.fragment.CommonTvProgramFragmentImpl_ResponseAdapter

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RedundantVisibilityModifier",
  "RedundantUnitReturnType",
  "IncorrectFormatting",
  "DEPRECATION",
  "IMPLICIT_NOTHING_TYPE_ARGUMENT_IN_RETURN_POSITION",
  "FunctionName",
  "REDUNDANT_PROJECTION",
  "RETURN_TYPE_MISMATCH_ON_INHERITANCE",
  "RedundantSetter",
  "RedundantGetter",
  "CanBeVal",
)
public object GetTvProgramQuery_ResponseAdapter {
  public object Data : Adapter<GetTvProgramQuery.Data> {
    /**
     * selectName matches this capitalized key exactly, while the model property is spelled
     * tVProgramDailyChannelsPlanV2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("TVProgramDailyChannelsPlanV2")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTvProgramQuery.Data {
      var _tVProgramDailyChannelsPlanV2: List<GetTvProgramQuery.TVProgramDailyChannelsPlanV2>? =
          null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and applies the obj() adapter to each element; an empty
          // array gives an empty list, which passes the required check below.
          0 -> _tVProgramDailyChannelsPlanV2 =
              TVProgramDailyChannelsPlanV2.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      val tVProgramDailyChannelsPlanV2_ = _tVProgramDailyChannelsPlanV2

      if (tVProgramDailyChannelsPlanV2_ == null) {
        missingField(reader, "TVProgramDailyChannelsPlanV2")
      }

      return GetTvProgramQuery.Data(
        tVProgramDailyChannelsPlanV2 = tVProgramDailyChannelsPlanV2_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTvProgramQuery.Data,
    ) {
      writer.name("TVProgramDailyChannelsPlanV2")
      TVProgramDailyChannelsPlanV2.obj().list().toJson(writer, customScalarAdapters,
          value.tVProgramDailyChannelsPlanV2)
    }
  }

  public object TVProgramDailyChannelsPlanV2 : Adapter<GetTvProgramQuery.TVProgramDailyChannelsPlanV2>
      {
    public val RESPONSE_NAMES: List<String> = listOf("currentBroadcast", "program")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTvProgramQuery.TVProgramDailyChannelsPlanV2 {
      var _currentBroadcast: GetTvProgramQuery.CurrentBroadcast? = null
      var _program: List<GetTvProgramQuery.Program>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // currentBroadcast may be absent or null, which leaves the plan without one; program is
          // the required field.
          0 ->
                _currentBroadcast = CurrentBroadcast.obj().nullable().fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers each program object so that Program.fromJson can rewind to its
          // start; plain obj() would leave no buffered copy to return to.
          1 -> _program = Program.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      val program_ = _program

      // Only an absent program field fails here; an empty array is accepted.
      if (program_ == null) {
        missingField(reader, "program")
      }

      return GetTvProgramQuery.TVProgramDailyChannelsPlanV2(
        currentBroadcast = _currentBroadcast,
        program = program_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTvProgramQuery.TVProgramDailyChannelsPlanV2,
    ) {
      writer.name("currentBroadcast")
      CurrentBroadcast.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentBroadcast)
      writer.name("program")
      // The write side keeps obj(true) to match the read side, and the list is always written,
      // even when it is empty.
      Program.obj(true).list().toJson(writer, customScalarAdapters,
          value.program)
    }
  }

  public object CurrentBroadcast : Adapter<GetTvProgramQuery.CurrentBroadcast> {
    public val RESPONSE_NAMES: List<String> = listOf("item")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTvProgramQuery.CurrentBroadcast {
      var _item: GetTvProgramQuery.Item? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) is needed for the same reason as for program entries: Item.fromJson rewinds
          // the reader to reread this object.
          0 -> _item = Item.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      val item_ = _item

      if (item_ == null) {
        missingField(reader, "item")
      }

      return GetTvProgramQuery.CurrentBroadcast(
        item = item_
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTvProgramQuery.CurrentBroadcast,
    ) {
      writer.name("item")
      Item.obj(true).toJson(writer, customScalarAdapters, value.item)
    }
  }

  public object Item : Adapter<GetTvProgramQuery.Item> {
    /**
     * The first pass stores only __typename; any other keys in the object are left for the
     * fragment's second pass.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTvProgramQuery.Item {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads its fields from the start of the same object
      reader.rewind()
      // The fragment is parsed before the __typename check, so if the fragment read fails, that
      // error surfaces before any missing-__typename error.
      val commonTvProgramFragment =
          CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.fromJson(reader, customScalarAdapters)

      val __typename_ = __typename

      if (__typename_ == null) {
        missingField(reader, "__typename")
      }

      return GetTvProgramQuery.Item(
        __typename = __typename_,
        commonTvProgramFragment = commonTvProgramFragment
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTvProgramQuery.Item,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written first, so the fragment adapter adds its own fields through the same
      // writer after __typename, mirroring the shared object that fromJson read.
      CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.toJson(writer, customScalarAdapters, value.commonTvProgramFragment)
    }
  }

  public object Program : Adapter<GetTvProgramQuery.Program> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override public fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetTvProgramQuery.Program {
      // The parse follows the same two-pass scheme as Item: __typename first, then the whole
      // object again for the fragment.
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment reads its fields from the start of the same object
      reader.rewind()
      // This relies on the obj(true) buffering chosen in TVProgramDailyChannelsPlanV2; each
      // program element is rewound separately.
      val commonTvProgramFragment =
          CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.fromJson(reader, customScalarAdapters)

      val __typename_ = __typename

      // A program entry without __typename fails the whole list, and with it the enclosing plan
      // and Data.
      if (__typename_ == null) {
        missingField(reader, "__typename")
      }

      return GetTvProgramQuery.Program(
        __typename = __typename_,
        commonTvProgramFragment = commonTvProgramFragment
      )
    }

    override public fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetTvProgramQuery.Program,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // As in Item, the fragment fields follow __typename in the same written object.
      CommonTvProgramFragmentImpl_ResponseAdapter.CommonTvProgramFragment.toJson(writer, customScalarAdapters, value.commonTvProgramFragment)
    }
  }
}
