/*
 * Describes an on-demand playlist response as Gson reads it: an optional external id and title, a
 * list of stream URLs, and analytics.
 */
package cz.valnovia.sport.video

import com.google.gson.annotations.Expose

class NewApiClientPlaylistVOD(
    @Expose
    val externalId: String?,
    @Expose
    val title: String?,
    @Expose
    val streams: List<StreamItem>,
    @Expose
    val analytics: Analytics
) {

    class StreamItem(
        @Expose
        val url: String
    )
}
