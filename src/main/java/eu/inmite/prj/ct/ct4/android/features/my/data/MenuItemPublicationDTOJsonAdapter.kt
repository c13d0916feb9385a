/*
 * Reads and writes a MenuItemPublicationDTO as a JSON object holding one boolean, published.
 * fromJson records in a bit mask whether published was read. If it was, it calls the constructor
 * directly. Otherwise it calls Kotlin's default-arguments constructor through reflection, so the
 * declared default applies. That constructor is cached in a volatile field shared by later calls.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuItemPublicationDTOJsonAdapter(moshi: Moshi) :
  JsonAdapter<MenuItemPublicationDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("published")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "published")

  @Volatile
  private var constructorRef: Constructor<MenuItemPublicationDTO>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MenuItemPublicationDTO)"

  override fun fromJson(reader: JsonReader): MenuItemPublicationDTO {
    // The initial false is only a placeholder; the mask decides whether it is used.
    var published: Boolean? = false
    // -1 has bit 0 set, meaning published still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          published = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("published", "published", reader)
          // Clears only bit 0, e.g. -1 becomes -2, marking published as supplied.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when published was read, so the plain constructor suffices.
    return if (mask0 == 0xfffffffe.toInt()) {
      MenuItemPublicationDTO(
          published = published!!
      )
    }
    else {
      // Threads racing here may each do the lookup, but each stores the same constructor.
      val localConstructor = constructorRef ?: MenuItemPublicationDTO::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      .also { constructorRef = it }
      // The mask -1 makes the constructor ignore the passed value and use the default false.
      localConstructor.newInstance(
          published,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MenuItemPublicationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("published")
    booleanAdapter.toJson(writer, value_.published)
    writer.endObject()
  }
}
