/*
 * Carries the same seven JSON keys as the ad metadata; the c4 to c6 properties are sent as nol_c4
 * to nol_c6, and a new JSONObject is built on each call.
 */
package cz.alvivel.ivysilani.player.nielsen.data.model

import org.json.JSONObject

class NielsenPegiMetadata(
    val type: String,
    val assetId: String,
    val c4: String,
    val c5: String,
    val c6: String,
    val title: String,
    val length: String,
) : NielsenMetadata() {
    override fun getMetadataJson(): JSONObject {
        val metadataJSON = JSONObject().also {
            it.put("assetid", assetId)
            it.put("type", type)
            it.put("title", title)
            it.put("length", length)
            it.put("nol_c4", c4)
            it.put("nol_c5", c5)
            it.put("nol_c6", c6)
        }
        return metadataJSON
    }
}
