/*
 * Converts MenuResponseDTO to and from JSON for Moshi, handing the Int field and the item list to
 * adapters taken once from the Moshi instance passed in. Reading walks the object's keys, keeps
 * each known value in a nullable local and skips unknown keys. It builds the DTO only after both
 * values are present. Writing always emits both keys, homeSectionId first.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MenuResponseDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MenuResponseDTO>() {
    /**
     * selectName returns the position of the matched name in this list, so homeSectionId must stay
     * at 0 and items at 1 to line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("homeSectionId", "items")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "homeSectionId")

    private val listOfMenuItemDTOAdapter: JsonAdapter<List<MenuItemDTO>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MenuItemDTO::class.java),
        emptySet(), "items")

    /**
     * Capacity 37 is exactly the length of the finished text, 21 + 15 + 1 characters.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("MenuResponseDTO").append(')') }

    override fun fromJson(reader: JsonReader): MenuResponseDTO {
                var homeSectionId: Int? = null
                var items: List<MenuItemDTO>? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    // A repeated key overwrites the earlier value, and a JSON null for either key
                    // throws at once instead of waiting for the final check.
                    when (reader.selectName(options)) {
                        0 -> homeSectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "homeSectionId", "homeSectionId", reader
                        )
                        1 -> items = listOfMenuItemDTOAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                        -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            // -1 means the name matched neither option, and skipValue drops its
                            // whole value, nested or not; for example
                            // {"homeSectionId":3,"items":[],"extra":1} yields MenuResponseDTO(3,
                            // []).
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
                // Missing keys are checked in argument order, so an empty object {} reports
                // homeSectionId before items.
                return MenuResponseDTO(
            homeSectionId = homeSectionId ?: throw Util.missingProperty("homeSectionId",
                "homeSectionId", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
                )
            }

    override fun toJson(writer: JsonWriter, value_: MenuResponseDTO?) {
        // A null value is rejected here; callers that must write null need the nullSafe wrapper
        // the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homeSectionId")
        intAdapter.toJson(writer, value_.homeSectionId)
        writer.name("items")
        listOfMenuItemDTOAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
