/*
 * Converts between JSON objects and MenuItemDTO with Moshi. fromJson matches each key against
 * options, reads its value through a per-field adapter taken from the Moshi instance, and then
 * builds the object. id, name and target are required, position and iconSrc may be null, and
 * children may be absent, which mask0 records. With children present the primary constructor is
 * called directly. Without it, the Kotlin default-argument constructor is found by reflection once
 * and cached in constructorRef. toJson writes the six keys in a fixed order.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuItemDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MenuItemDTO>() {
    /**
     * Index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "position",
        "target", "children", "iconSrc")

    /**
     * The last argument only names the property in Moshi's lookup errors; the adapters themselves
     * hold no per-field state.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    /**
     * The boxed Integer type gets an adapter that reads JSON null as null, unlike the primitive
     * int adapter above.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "position")

    private val menuItemDestinationDTOAdapter: JsonAdapter<MenuItemDestinationDTO> =
        moshi.adapter(MenuItemDestinationDTO::class.java, emptySet(), "target")

    /**
     * Nested children are read through whatever adapter Moshi has for MenuItemDTO, so menus can
     * nest to any depth.
     */
    private val listOfMenuItemDTOAdapter: JsonAdapter<List<MenuItemDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemDTO::class.java),
        emptySet(), "children")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "iconSrc")

    /**
     * Volatile so that a constructor found on one thread is seen by the others; two threads may
     * both look it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemDTO>? = null

    /**
     * 33 is the exact length of the resulting text, so the builder never has to grow.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("MenuItemDTO").append(')') }

    override fun fromJson(reader: JsonReader): MenuItemDTO {
        var id: Int? = null
        var name: String? = null
        var position: Int? = null
        var target: MenuItemDestinationDTO? = null
        var children: List<MenuItemDTO>? = null
        var iconSrc: String? = null
        // Bit 4 (children) stays set while the key is absent, so its declared default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again and its last value wins.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                // An explicit null and a missing key both leave position null.
                2 -> position = nullableIntAdapter.fromJson(reader)
                3 -> target = menuItemDestinationDTOAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("target", "target", reader)
                4 -> {
                    children = listOfMenuItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("children", "children", reader)
                    // 0xffffffef is -17. It clears bit 4 (value 16), so the mask goes from -1 to
                    // -17 once children has been read.
                    mask0 = mask0 and (0xffffffef).toInt()
                }
                5 -> iconSrc = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 4 is ever cleared, so the mask equals -17 exactly when children was present.
        if (mask0 == 0xffffffef.toInt()) {
            // children!! cannot fail here, because bit 4 is cleared only right after children gets
            // a non-null value.
            return MenuItemDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                position = position,
                target = target ?: throw Util.missingProperty("target", "target", reader),
                children = children!!,
                iconSrc = iconSrc
            )
        } else {
            // Kotlin's default-argument constructor takes the mask and a marker.
            val localConstructorRef = this.constructorRef ?:
                MenuItemDTO::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, Int::class.javaObjectType, MenuItemDestinationDTO::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // children is passed as null with mask -1, so the constructor applies the declared
            // default; the trailing null fills the marker parameter.
            return localConstructorRef.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                position,
                target ?: throw Util.missingProperty("target", "target", reader),
                children,
                iconSrc,
                mask0,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: MenuItemDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("target")
        menuItemDestinationDTOAdapter.toJson(writer, value_.target)
        writer.name("children")
        listOfMenuItemDTOAdapter.toJson(writer, value_.children)
        writer.name("iconSrc")
        nullableStringAdapter.toJson(writer, value_.iconSrc)
        writer.endObject()
    }
}
