/*
 * A content asset's measurement metadata, with every value kept as a String. getMetadataJson
 * builds a new JSONObject on each call, and its keys do not all match the property names.
 */
package cz.alvivel.ivysilani.player.nielsen.data.model

import org.json.JSONObject

class NielsenContentMetadata(
    val assetId: String,
    val type: String,
    val program: String,
    val title: String,
    val length: String,
    val airDate: String,
    val isFullEpisode: String,
    val crossId1: String,
    val c1: String,
    val c2: String,
    val segB: String,
    val segC: String,
    val adLoadType: String,
    val hasAds: String,
) : NielsenMetadata() {
    override fun getMetadataJson(): JSONObject {
        val metadataJSON = JSONObject().also {
            it.put("assetid", assetId)
            it.put("type", type)
            it.put("program", program)
            it.put("title", title)
            it.put("length", length)
            // Some keys are lowercased (airDate becomes "airdate", isFullEpisode becomes
            // "isfullepisode"), while crossId1, segB, segC and hasAds keep their camel case.
            it.put("airdate", airDate)
            it.put("isfullepisode", isFullEpisode)
            it.put("crossId1", crossId1)
            // The c1 and c2 properties are sent with a "nol_" prefix.
            it.put("nol_c1", c1)
            it.put("nol_c2", c2)
            it.put("segB", segB)
            it.put("segC", segC)
            it.put("adloadtype", adLoadType)
            it.put("hasAds", hasAds)
        }
        return metadataJSON
    }
}
