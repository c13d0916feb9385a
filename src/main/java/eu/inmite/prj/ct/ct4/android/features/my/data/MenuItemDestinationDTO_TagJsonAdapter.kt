/*
 * Mirrors the section adapter field for field. A loop over the object's keys fills id and title. A
 * missing id throws Util.missingProperty after endObject, while a null id throws at once. A
 * missing or null title stays null, any other key is skipped together with its value, and the last
 * of repeated keys wins. Writing emits both names.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a tag destination as a JSON object with an id and an optional title.
 */
class MenuItemDestinationDTO_TagJsonAdapter(moshi: Moshi) :
  JsonAdapter<MenuItemDestinationDTO.Tag>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(MenuItemDestinationDTO.Tag)"

  override fun fromJson(reader: JsonReader): MenuItemDestinationDTO.Tag {
    var id: Int? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The "type" label that the polymorphic factory reads also passes through here and is
          // skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MenuItemDestinationDTO.Tag(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: MenuItemDestinationDTO.Tag?) {
    // Writing a null tag throws rather than producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
