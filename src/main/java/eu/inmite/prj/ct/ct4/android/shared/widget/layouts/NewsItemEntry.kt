/*
 * One news item parsed by Moshi's generated adapter; published and localImagePath may be null.
 */
package eu.inmite.prj.ct.ct4.android.shared.widget.layouts

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsItemEntry(
    val id: Int,
    val title: String,
    val published: Int?,
    val localImagePath: String?
)
