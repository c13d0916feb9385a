/*
 * Converts AdScriptAnalytics to and from a JSON object. fromJson accepts keys in any order and
 * maps each key through options to a branch. It reads every value with the one shared
 * stringAdapter and builds the data class only after the object ends. toJson writes all nine keys
 * in a fixed order, and any null or missing property fails the read.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("EqualsOrHashCode", "UnusedVariable", "UNCHECKED_CAST")
class AdScriptAnalyticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdScriptAnalytics>() {
  /**
   * Capacity 39 is exact: 21 prefix characters, 17 for AdScriptAnalytics and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AdScriptAnalytics").append(')')
  }

  /**
   * Each name's position is the index selectName returns, so the when branches in fromJson must
   * keep this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assetid", "attribute", "type",
      "program", "title", "length", "crossId", "livestream", "channelId")

  /**
   * One adapter serves all nine properties, since every property is a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetid")

  public override fun fromJson(reader: JsonReader): AdScriptAnalytics {
    // Each local stays null until its key is read, so the null checks at the end detect missing
    // keys.
    var assetid: String? = null
    var attribute: String? = null
    var type: String? = null
    var program: String? = null
    var title: String? = null
    var length: String? = null
    var crossId: String? = null
    var livestream: String? = null
    var channelId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and an unknown key gives -1.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once via Util.unexpectedNull, before the rest of the
        // object is read.
        0 -> assetid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetid",
            "assetid", reader)
        1 -> attribute = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attribute",
            "attribute", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> program = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("program",
            "program", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        5 -> length = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("length", "length",
            reader)
        6 -> crossId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crossId",
            "crossId", reader)
        7 -> livestream = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("livestream",
            "livestream", reader)
        8 -> channelId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelId",
            "channelId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next key, and nested
          // objects or arrays are skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the first unseen property in constructor order is reported; for example, input that
    // lacks both title and channelId throws for title.
    return AdScriptAnalytics(
        assetid = assetid ?: throw Util.missingProperty("assetid", "assetid", reader),
        attribute = attribute ?: throw Util.missingProperty("attribute", "attribute", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        program = program ?: throw Util.missingProperty("program", "program", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        length = length ?: throw Util.missingProperty("length", "length", reader),
        crossId = crossId ?: throw Util.missingProperty("crossId", "crossId", reader),
        livestream = livestream ?: throw Util.missingProperty("livestream", "livestream", reader),
        channelId = channelId ?: throw Util.missingProperty("channelId", "channelId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdScriptAnalytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options, and each value goes through stringAdapter.
    writer.beginObject()
    writer.name("assetid")
    stringAdapter.toJson(writer, value_.assetid)
    writer.name("attribute")
    stringAdapter.toJson(writer, value_.attribute)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("program")
    stringAdapter.toJson(writer, value_.program)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("length")
    stringAdapter.toJson(writer, value_.length)
    writer.name("crossId")
    stringAdapter.toJson(writer, value_.crossId)
    writer.name("livestream")
    stringAdapter.toJson(writer, value_.livestream)
    writer.name("channelId")
    stringAdapter.toJson(writer, value_.channelId)
    writer.endObject()
  }
}
