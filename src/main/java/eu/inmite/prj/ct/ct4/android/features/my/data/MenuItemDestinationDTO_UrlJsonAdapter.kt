/*
 * Reads and writes a MenuItemDestinationDTO.Url as a JSON object with one string field, urlString,
 * using Moshi's streaming reader and writer. fromJson walks every name in the object, keeps
 * urlString, skips all others and then builds the Url. toJson writes that single field back.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MenuItemDestinationDTO_UrlJsonAdapter(moshi: Moshi) :
  JsonAdapter<MenuItemDestinationDTO.Url>() {
  /**
   * Index 0 from selectName below means urlString; any name not in this list yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urlString")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "urlString")

  override fun toString(): String = "GeneratedJsonAdapter(MenuItemDestinationDTO.Url)"

  override fun fromJson(reader: JsonReader): MenuItemDestinationDTO.Url {
    var urlString: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once; a repeated key keeps its last value.
        0 -> urlString = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("urlString", "urlString", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reached with null when the key was absent, e.g. {} throws a missing-property error.
    return MenuItemDestinationDTO.Url(
        urlString = urlString ?: throw Util.missingProperty("urlString", "urlString", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenuItemDestinationDTO.Url?) {
    // Null is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("urlString")
    stringAdapter.toJson(writer, value_.urlString)
    writer.endObject()
  }
}
