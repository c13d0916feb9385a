/*
 * Holds a favorite's id and its position, mapped by Moshi.
 */
package eu.inmite.prj.ct.ct4.android.features.my.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteEntry(
	val id: Int,
	val position: Int
)
