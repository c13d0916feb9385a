/*
 * Converts one subtitle entry, made of a language string and a list of subtitle files, to and from
 * JSON. Both keys are required. fromJson skips unrecognised keys and hands each list element to
 * the adapter the Moshi instance returns for SubtitleFile. toJson writes language and then files,
 * and the list adapter emits one nested object per file.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NewApiClientPlaylistVOD_SubtitleItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewApiClientPlaylistVOD.SubtitleItem>() {
  /**
   * Index 0 is language and index 1 is files, matching the cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language", "files")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  private val listOfSubtitleFileAdapter:
      JsonAdapter<List<NewApiClientPlaylistVOD.SubtitleFile>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      NewApiClientPlaylistVOD.SubtitleFile::class.java), emptySet(), "files")

  /**
   * The capacity 58 equals the length of the text built here: 21 + 36 + 1 characters.
   */
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NewApiClientPlaylistVOD.SubtitleItem").append(')') }

  override fun fromJson(reader: JsonReader): NewApiClientPlaylistVOD.SubtitleItem = reader.run {
    var language: String? = null
    var files: List<NewApiClientPlaylistVOD.SubtitleFile>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        // An empty files array passes and gives an empty list; only null or absence is an error.
        1 -> files = listOfSubtitleFileAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("files", "files", reader)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // If either key is missing, missingProperty throws after the object has been fully read,
    // naming that key.
    NewApiClientPlaylistVOD.SubtitleItem(
        language = language ?: throw Util.missingProperty("language", "language", reader),
        files = files ?: throw Util.missingProperty("files", "files", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewApiClientPlaylistVOD.SubtitleItem?) {
    // Null is rejected; a nullable caller must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("language")
      stringAdapter.toJson(writer, value_.language)
      name("files")
      listOfSubtitleFileAdapter.toJson(writer, value_.files)
      endObject()
    }
  }
}
