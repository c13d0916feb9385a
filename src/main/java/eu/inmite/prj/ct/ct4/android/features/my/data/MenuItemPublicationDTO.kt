/*
 * Holds whether a menu item is published, false when unset.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemPublicationDTO(
    val published: Boolean = false
)
