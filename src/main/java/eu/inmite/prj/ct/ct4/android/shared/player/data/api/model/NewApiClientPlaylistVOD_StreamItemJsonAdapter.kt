/*
 * Reads and writes one playlist stream item as a JSON object with the keys url,
 * audioDescriptionUrl and subtitles. fromJson collects the three values while scanning keys and
 * skips unknown names. It then requires url and subtitles, and leaves audioDescriptionUrl null
 * when it is absent. Subtitle entries go through the adapter the Moshi instance supplies for
 * SubtitleItem.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistVOD_StreamItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewApiClientPlaylistVOD.StreamItem>() {
  /**
   * Indexes 0 to 2 of these names are the case numbers matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "audioDescriptionUrl",
      "subtitles")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "audioDescriptionUrl")

  private val listOfSubtitleItemAdapter:
      JsonAdapter<List<NewApiClientPlaylistVOD.SubtitleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewApiClientPlaylistVOD.SubtitleItem::class.java), emptySet(), "subtitles")

  /**
   * The capacity 56 is the built text's length: 21 + 34 + 1 characters.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistVOD.StreamItem").append(')')
      }

  override fun fromJson(reader: JsonReader): NewApiClientPlaylistVOD.StreamItem = reader.run {
    var url: String? = null
    var audioDescriptionUrl: String? = null
    var subtitles: List<NewApiClientPlaylistVOD.SubtitleItem>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        // A JSON null for url throws right away, while an absent url is caught only after
        // endObject, in the missingProperty check.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        1 -> audioDescriptionUrl = nullableStringAdapter.fromJson(reader)
        // An empty array is accepted and yields an empty subtitle list; only null or an absent key
        // fails.
        2 -> subtitles = listOfSubtitleItemAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subtitles", "subtitles", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Construction runs only once the object is fully read, so an error for a missing url or
    // subtitles is raised after all keys have been consumed.
    NewApiClientPlaylistVOD.StreamItem(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        audioDescriptionUrl = audioDescriptionUrl,
        subtitles = subtitles ?: throw Util.missingProperty("subtitles", "subtitles", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistVOD.StreamItem?) {
    // Null input is refused; callers needing null support must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("url")
      stringAdapter.toJson(writer, value_.url)
      name("audioDescriptionUrl")
      nullableStringAdapter.toJson(writer, value_.audioDescriptionUrl)
      name("subtitles")
      listOfSubtitleItemAdapter.toJson(writer, value_.subtitles)
      endObject()
    }
  }
}
