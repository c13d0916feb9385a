/*
 * Moshi-parsed menu payload: an integer home section id plus its menu items.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuResponseDTO(
    val homeSectionId: Int,
    val items: List<MenuItemDTO>
)
