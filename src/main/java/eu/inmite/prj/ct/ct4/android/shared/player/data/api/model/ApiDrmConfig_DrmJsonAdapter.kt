/*
 * Converts the DRM settings object to and from a JSON object that holds one optional string,
 * widevineProxyUrl, and hands the string value to an adapter taken from the Moshi instance passed
 * in. Reading keeps that key and skips every other key, and writing always emits that one name.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiDrmConfig_DrmJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDrmConfig.Drm>() {
  /**
   * Index 0 is the only match; selectName returns -1 for every other key, and the loop in fromJson
   * skips those keys.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "widevineProxyUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "widevineProxyUrl")

  /**
   * The capacity of 38 is the exact length of the text: 21 characters for "GeneratedJsonAdapter(",
   * 16 for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiDrmConfig.Drm").append(')') }

  override fun fromJson(reader: JsonReader): ApiDrmConfig.Drm {
    // The variable stays null if the key is absent or holds JSON null, and in both cases the
    // result is a Drm with a null URL, so an empty object {} is valid input.
    var _widevineProxyUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _widevineProxyUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue takes the whole value, nested objects included, so the next hasNext check
          // lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiDrmConfig.Drm(
        widevineProxyUrl = _widevineProxyUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiDrmConfig.Drm?) {
    // A null object is rejected, not written as JSON null; the URL inside it may still be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("widevineProxyUrl")
    nullableStringAdapter.toJson(writer, value_.widevineProxyUrl)
    writer.endObject()
  }
}
