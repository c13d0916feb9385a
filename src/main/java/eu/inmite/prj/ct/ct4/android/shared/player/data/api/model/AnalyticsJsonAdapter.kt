/*
 * Reads and writes Analytics as a JSON object and hands the nielsen and adScript values to the
 * Moshi adapters for their own types. fromJson collects both values in any key order and builds
 * Analytics only at the end. It throws if either value is null or absent. toJson writes nielsen
 * first, then adScript.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("EqualsOrHashCode", "UnusedVariable", "UNCHECKED_CAST")
class AnalyticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Analytics>() {
  /**
   * Capacity 31 is exact: 21 prefix characters, 9 for Analytics and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Analytics").append(')')
  }

  /**
   * Index 0 is nielsen and index 1 is adScript, which matches the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nielsen", "adScript")

  private val nielsenAnalyticsAdapter: JsonAdapter<NielsenAnalytics> =
      moshi.adapter(NielsenAnalytics::class.java, emptySet(), "nielsen")

  /**
   * Nothing here catches errors, so a failure inside the nested adapter, such as a missing field
   * in adScript, propagates out of fromJson.
   */
  private val adScriptAnalyticsAdapter: JsonAdapter<AdScriptAnalytics> =
      moshi.adapter(AdScriptAnalytics::class.java, emptySet(), "adScript")

  public override fun fromJson(reader: JsonReader): Analytics {
    var nielsen: NielsenAnalytics? = null
    var adScript: AdScriptAnalytics? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nielsen = nielsenAnalyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "nielsen", "nielsen", reader)
        1 -> adScript = adScriptAnalyticsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "adScript", "adScript", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the input lacks adScript, this throws via Util.missingProperty even when nielsen was read
    // successfully.
    return Analytics(
        nielsen = nielsen ?: throw Util.missingProperty("nielsen", "nielsen", reader),
        adScript = adScript ?: throw Util.missingProperty("adScript", "adScript", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Analytics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nielsen")
    nielsenAnalyticsAdapter.toJson(writer, value_.nielsen)
    writer.name("adScript")
    adScriptAnalyticsAdapter.toJson(writer, value_.adScript)
    writer.endObject()
  }
}
