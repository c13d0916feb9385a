/*
 * Maps one subtitle file between a JSON object and a SubtitleFile holding url and format, both
 * required strings. Unknown keys are skipped. A null value or a missing key for either field
 * throws Moshi's JsonDataException through its Util helpers.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistVOD_SubtitleFileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewApiClientPlaylistVOD.SubtitleFile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "format")

  /**
   * This single String adapter serves both url and format, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistVOD.SubtitleFile").append(')') }

  override
      fun fromJson(reader: JsonReader): NewApiClientPlaylistVOD.SubtitleFile = reader.run {
    var url: String? = null
    var format: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        // Example: {"url":"a","format":null} fails here with unexpectedNull, while {"url":"a"}
        // fails later in the missingProperty check for format.
        1 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format",
            reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    // Closing the object before building keeps the reader positioned after this object even when
    // the value is complete.
    endObject()
    NewApiClientPlaylistVOD.SubtitleFile(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        format = format ?: throw Util.missingProperty("format", "format", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistVOD.SubtitleFile?) {
    // Null cannot be written directly; wrap with nullSafe() when the value may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("url")
      stringAdapter.toJson(writer, value_.url)
      name("format")
      stringAdapter.toJson(writer, value_.format)
      endObject()
    }
  }
}
