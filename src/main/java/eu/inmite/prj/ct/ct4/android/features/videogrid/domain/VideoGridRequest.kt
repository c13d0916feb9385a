/*
 * A sealed hierarchy of grid requests. A manual request uses a payload key, a SIDP request uses
 * programme IDs and a channel, and an automatic request uses a section, tag or channel. Each
 * carries an optional title and a podcast flag, and each has its own Moshi adapter.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameters describing which videos a grid shows; each subtype is serialized
 * under its own "type" label.
 */
sealed interface VideoGridRequest {
    /**
     * Keep these names equal to the labels given to the polymorphic factory in the feature's Koin
     * module.
     */
    @Json(name = "manual")
    @JsonClass(generateAdapter = true)
    data class Manual(
        val title: String? = null,
        val payloadKey: String,
        val showAsPodcast: Boolean = false
    ) : VideoGridRequest

    @Json(name = "sidp")
    @JsonClass(generateAdapter = true)
    data class Sidp(
        val title: String? = null,
        val programmeIds: List<String>,
        val channelId: String?,
        val showAsPodcast: Boolean = false
    ) : VideoGridRequest

    @Json(name = "automatic")
    @JsonClass(generateAdapter = true)
    data class Automatic(
        val title: String? = null,
        val sectionId: Int? = null,
        val tagId: Int? = null,
        val channel: String? = null,
        val showAsPodcast: Boolean = false
    ) : VideoGridRequest
}
