/*
 * Models a JSON payload that pairs a stream URL with an analytics block holding two nested
 * objects, each a flat set of string fields. The JsonClass annotation has Moshi generate an
 * adapter per class. Every property is non-null, so JSON that lacks a field or gives it as null
 * cannot be turned into these classes.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PegiRatingInfo(
        val streamUrl: String,
        val analytics: PegiAnalytics) {

    /**
     * Groups both analytics objects; PegiRatingInfoJsonAdapter reads and writes it through an
     * adapter it requests from Moshi by this class.
     */
    @JsonClass(generateAdapter = true)
    data class PegiAnalytics(
            val nielsen: PegiNielsenAnalytics,
            val adScript: PegiAdscriptAnalytics)

    @JsonClass(generateAdapter = true)
    data class PegiNielsenAnalytics(
            val type: String,
            val assetid: String,
            val nol_c4: String,
            val nol_c5: String,
            val nol_c6: String,
            val title: String,
            val length: String)

    @JsonClass(generateAdapter = true)
    data class PegiAdscriptAnalytics(
            val assetid: String,
            val type: String,
            val length: String,
            val title: String,
            val asmea: String,
            val attribute: String)
}
