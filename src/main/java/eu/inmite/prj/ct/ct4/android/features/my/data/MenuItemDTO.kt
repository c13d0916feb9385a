/*
 * One node of a menu tree read by Moshi; children becomes empty when absent.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MenuItemDTO(
	val id: Int,
	val name: String,
	val position: Int?,
	val target: MenuItemDestinationDTO,
	val children: List<MenuItemDTO> = emptyList(),
	val iconSrc: String?
)
