/*
 * Pairs a list of MenuItemDTO entries with a Date timestamp, and Moshi serializes it through a
 * generated adapter.
 */
package eu.inmite.prj.ct.ct4.android.features.my.domain.model

import com.squareup.moshi.JsonClass

import eu.inmite.prj.ct.ct4.android.features.my.data.MenuItemDTO

import java.util.Date

@JsonClass(generateAdapter = true)
data class MenuCache(
    val timestamp: Date,
    val items: List<MenuItemDTO>
)
