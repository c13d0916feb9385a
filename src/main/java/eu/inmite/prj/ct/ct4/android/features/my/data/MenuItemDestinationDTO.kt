/*
 * A sealed hierarchy of three menu destinations, each with a generated adapter. The factory below
 * picks the subtype from the "type" label when reading and writes that label when writing.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Where a menu item leads: a section, a tag or a URL.
 */
sealed class MenuItemDestinationDTO {
    /**
     * Section and Tag have the same fields, so only the label tells them apart in JSON.
     */
    @JsonClass(generateAdapter = true)
    data class Section(val id: Int, val title: String?) : MenuItemDestinationDTO()

    @JsonClass(generateAdapter = true)
    data class Tag(val id: Int, val title: String?) : MenuItemDestinationDTO()

    /**
     * A url destination has no id, only a required urlString.
     */
    @JsonClass(generateAdapter = true)
    data class Url(val urlString: String) : MenuItemDestinationDTO()
}

/**
 * Reads and writes any [MenuItemDestinationDTO], labelling each subtype in a "type" key.
 */
val menuItemDestinationAdapter: PolymorphicJsonAdapterFactory<MenuItemDestinationDTO> =
    PolymorphicJsonAdapterFactory.of(MenuItemDestinationDTO::class.java, "type")
        .withSubtype(MenuItemDestinationDTO.Section::class.java, "section")
        .withSubtype(MenuItemDestinationDTO.Tag::class.java, "tag")
        .withSubtype(MenuItemDestinationDTO.Url::class.java, "url")
