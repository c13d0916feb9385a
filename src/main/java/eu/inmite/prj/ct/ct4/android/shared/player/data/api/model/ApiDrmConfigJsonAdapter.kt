/*
 * Reads and writes ApiDrmConfig as a JSON object with a single drm key. Nothing here is required:
 * a missing or null drm gives an ApiDrmConfig whose drm is null. Unknown keys are skipped.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("EqualsOrHashCode", "UnusedVariable", "UNCHECKED_CAST")
class ApiDrmConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiDrmConfig>() {
  /**
   * Capacity 34 is exact: 21 prefix characters, 12 for ApiDrmConfig and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiDrmConfig").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("drm")

  private val nullableDrmAdapter: JsonAdapter<ApiDrmConfig.Drm?> = moshi.adapter(
      ApiDrmConfig.Drm::class.java, emptySet(), "drm")

  public override fun fromJson(reader: JsonReader): ApiDrmConfig {
    var drm: ApiDrmConfig.Drm? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so an explicit JSON null and an absent key both leave drm
        // null.
        0 -> drm = nullableDrmAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiDrmConfig(
        drm = drm
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiDrmConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The drm name is written even when drm is null, and nullableDrmAdapter and the writer decide
    // how that null value is encoded.
    writer.name("drm")
    nullableDrmAdapter.toJson(writer, value_.drm)
    writer.endObject()
  }
}
