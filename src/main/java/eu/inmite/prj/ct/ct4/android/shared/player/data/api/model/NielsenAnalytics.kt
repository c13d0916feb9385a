/*
 * Holds fifteen string fields that Moshi reads from JSON, and turns them into a string map keyed
 * by the names the analytics consumer expects.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api.model

import com.squareup.moshi.JsonClass

/**
 * Every property is a non-null String, so parsing fails if any of the fifteen keys is missing or
 * holds JSON null.
 */
@JsonClass(generateAdapter = true)
data class NielsenAnalytics(
    val adloadtype: String,
    val airdate: String,
    val assetid: String,
    val crossId1: String,
    val hasAds: String,
    val isfullepisode: String,
    val length: String,
    val mediaURL: String,
    val nol_c1: String,
    val nol_c2: String,
    val program: String,
    val segB: String,
    val segC: String,
    val title: String,
    val type: String
) {
    /**
     * Renames nol_c1 and nol_c2 to c1 and c2 and leaves mediaURL out, giving fourteen entries;
     * mapOf keeps this insertion order when iterated.
     */
    fun getDictionaryOutput(): Map<String, String> {
        return mapOf(
            "assetid" to assetid,
            "type" to type,
            "program" to program,
            "title" to title,
            "length" to length,
            "airdate" to airdate,
            "isfullepisode" to isfullepisode,
            "crossId1" to crossId1,
            "c1" to nol_c1,
            "c2" to nol_c2,
            "segB" to segB,
            "segC" to segC,
            "adloadtype" to adloadtype,
            "hasAds" to hasAds
        )
    }
}
