/*
 * Reads and writes the nested stream URL object, in which main is required and timeshift is
 * optional. fromJson collects both values in any order, skips unknown keys and builds the object
 * after endObject. A null main throws as soon as it is read, and a missing main throws when the
 * object is built. toJson writes both names every time.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistLive_StreamUrlsJsonAdapter(moshi: Moshi) :
    JsonAdapter<NewApiClientPlaylistLive.StreamUrls>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "main",
      "timeshift")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "main")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "timeshift")

  /**
   * 57 = 21 for the prefix + 35 for "NewApiClientPlaylistLive.StreamUrls" + 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistLive.StreamUrls").append(')') }

  override fun fromJson(reader: JsonReader): NewApiClientPlaylistLive.StreamUrls {
    var _main: String? = null
    var _timeshift: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"main":null} fails here, before the rest of the object is read.
        0 -> _main = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main", "main", reader)
        1 -> _timeshift = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"timeshift":"t"} fails here because main never appeared; {"main":"m"} succeeds with
    // timeshift set to null.
    return NewApiClientPlaylistLive.StreamUrls(
        main = _main ?: throw Util.missingProperty("main", "main", reader),
        timeshift = _timeshift
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistLive.StreamUrls?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("main")
    stringAdapter.toJson(writer, value_.main)
    writer.name("timeshift")
    nullableStringAdapter.toJson(writer, value_.timeshift)
    writer.endObject()
  }
}
