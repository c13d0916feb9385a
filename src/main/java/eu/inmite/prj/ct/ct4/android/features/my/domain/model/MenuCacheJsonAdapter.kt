/*
 * Converts MenuCache to and from a JSON object with the keys timestamp and items, handing each
 * value to a Moshi adapter obtained once in the constructor. Reading accepts the names in any
 * order and skips unknown ones. It builds the MenuCache only after the object ends, so both keys
 * must be present and non-null. Writing rejects a null MenuCache and always emits both keys,
 * timestamp first.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO

import java.util.Date

class MenuCacheJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MenuCache>() {
  /**
   * The index of each name here is what selectName returns below: 0 for timestamp and 1 for items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("timestamp", "items")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "timestamp")

  private val listOfMenuItemDTOAdapter: JsonAdapter<List<MenuItemDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemDTO::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MenuCache").append(')') }

  override fun fromJson(reader: JsonReader): MenuCache {
    var timestamp: Date? = null
    var items: List<MenuItemDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> timestamp = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "timestamp", reader)
        1 -> items = listOfMenuItemDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, while an explicit JSON null has
    // already thrown unexpectedNull during the loop.
    return MenuCache(
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: MenuCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("timestamp")
    dateAdapter.toJson(writer, value_.timestamp)
    writer.name("items")
    listOfMenuItemDTOAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
