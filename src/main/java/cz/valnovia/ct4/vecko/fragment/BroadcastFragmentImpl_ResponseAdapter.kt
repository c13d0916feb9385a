/*
 * Converts BroadcastFragment and its two nested classes to and from JSON. The outer adapter
 * handles the top-level fields itself. It hands assignedToChannel and channelSettings to the
 * nested adapters through obj().nullable(), and channel to Channel_ResponseAdapter. Each fromJson
 * collects field values in locals while walking keys, then builds the data class; each toJson
 * writes fields in a fixed order. No adapter here opens or closes its own JSON object, so the
 * caller or the obj() wrapper must do that around them.
 */
package cz.valnovia.ct4.vecko.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import cz.valnovia.ct4.vecko.type.Channel
import cz.valnovia.ct4.vecko.type.adapter.Channel_ResponseAdapter

object BroadcastFragmentImpl_ResponseAdapter {
  object BroadcastFragment : Adapter<cz.valnovia.ct4.vecko.fragment.BroadcastFragment> {
    /**
     * Positions in this list are the indices selectName returns, and the when branches below are
     * keyed to them: "channel" is index 2. Moving a name without moving its branch would store
     * values into the wrong field.
     */
    val RESPONSE_NAMES: List<String> = listOf("title", "assignedToChannel", "channel",
        "channelSettings", "encoder", "legacyEncoder", "startsAt", "endsAt", "previewImage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.ct4.vecko.fragment.BroadcastFragment {
      // Every field starts as null so a missing key can be detected: nullable fields simply stay
      // null, while the four required ones fail at the !! checks below.
      var _title: String? = null
      var _assignedToChannel: cz.valnovia.ct4.vecko.fragment.BroadcastFragment.AssignedToChannel? = null
      var _channel: Channel? = null
      var _channelSettings: cz.valnovia.ct4.vecko.fragment.BroadcastFragment.ChannelSettings? = null
      var _encoder: String? = null
      var _legacyEncoder: String? = null
      var _startsAt: Any? = null
      var _endsAt: Any? = null
      var _previewImage: String? = null
      while (true) {
        // Keys are matched by name regardless of their JSON order, and a key seen twice keeps its
        // last value; any result outside 0 to 8 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _assignedToChannel = AssignedToChannel.obj().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> _channel = Channel_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _channelSettings = ChannelSettings.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> _encoder = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _legacyEncoder = StringAdapter.fromJson(reader, customScalarAdapters)
          // startsAt and endsAt are read as untyped values by NullableAnyAdapter, so callers must
          // check what kind of object they received.
          6 -> _startsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _endsAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> _previewImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // title, channel, encoder and legacyEncoder are required; if any of them was never assigned,
      // its !! throws NullPointerException instead of returning a partial object.
      return cz.valnovia.ct4.vecko.fragment.BroadcastFragment(
        title = _title!!,
        assignedToChannel = _assignedToChannel,
        channel = _channel!!,
        channelSettings = _channelSettings,
        encoder = _encoder!!,
        legacyEncoder = _legacyEncoder!!,
        startsAt = _startsAt,
        endsAt = _endsAt,
        previewImage = _previewImage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.ct4.vecko.fragment.BroadcastFragment,
    ) {
      // Writes all nine fields in RESPONSE_NAMES order; nullable fields holding null are written
      // as an explicit JSON null rather than left out.
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)

      writer.name("assignedToChannel")
      // For a non-null value, obj() wraps the nested adapter's fields in their own JSON object;
      // for null, the nullable wrapper writes null.
      AssignedToChannel.obj().nullable().toJson(writer, customScalarAdapters,
          value.assignedToChannel)

      writer.name("channel")
      Channel_ResponseAdapter.toJson(writer, customScalarAdapters, value.channel)

      writer.name("channelSettings")
      ChannelSettings.obj().nullable().toJson(writer, customScalarAdapters,
          value.channelSettings)

      writer.name("encoder")
      StringAdapter.toJson(writer, customScalarAdapters, value.encoder)

      writer.name("legacyEncoder")
      // The deprecated legacyEncoder is still written alongside encoder, so both keys appear in
      // the output.
      StringAdapter.toJson(writer, customScalarAdapters, value.legacyEncoder)

      writer.name("startsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startsAt)

      writer.name("endsAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endsAt)

      writer.name("previewImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.previewImage)
    }
  }

  object AssignedToChannel :
      Adapter<cz.valnovia.ct4.vecko.fragment.BroadcastFragment.AssignedToChannel> {
    /**
     * Index 0 is channelName and 1 is channelCode, matching the branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("channelName", "channelCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.ct4.vecko.fragment.BroadcastFragment.AssignedToChannel {
      var _channelName: String? = null
      var _channelCode: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _channelCode = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both names are required, and a missing one throws at its !! check.
      return cz.valnovia.ct4.vecko.fragment.BroadcastFragment.AssignedToChannel(
        channelName = _channelName!!,
        channelCode = _channelCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.ct4.vecko.fragment.BroadcastFragment.AssignedToChannel,
    ) {
      writer.name("channelName")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelName)

      writer.name("channelCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelCode)
    }
  }

  object ChannelSettings :
      Adapter<cz.valnovia.ct4.vecko.fragment.BroadcastFragment.ChannelSettings> {
    /**
     * There is a single entry, so only index 0 stores a value and any other selectName result ends
     * reading.
     */
    val RESPONSE_NAMES: List<String> = listOf("channelName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        cz.valnovia.ct4.vecko.fragment.BroadcastFragment.ChannelSettings {
      var _channelName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _channelName = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // channelName is required, so an object without it throws instead of being returned.
      return cz.valnovia.ct4.vecko.fragment.BroadcastFragment.ChannelSettings(
        channelName = _channelName!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: cz.valnovia.ct4.vecko.fragment.BroadcastFragment.ChannelSettings,
    ) {
      writer.name("channelName")
      StringAdapter.toJson(writer, customScalarAdapters, value.channelName)
    }
  }
}
