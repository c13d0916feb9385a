/*
 * An ad's measurement metadata, serialized into a new JSONObject on each call; loadMetadata in the
 * manager reloads the main content metadata before sending this.
 */
package cz.alvivel.ivysilani.player.nielsen.data.model

import org.json.JSONObject

data class NielsenAdMetadata(
    val assetId: String,
    val type: String,
    val title: String,
    val length: String,
    val nol_c4: String,
    val nol_c5: String,
    val nol_c6: String,
) : NielsenMetadata() {
    override fun getMetadataJson(): JSONObject {
        val metadataJSON = JSONObject().also {
            it.put("assetid", assetId)
            it.put("type", type)
            it.put("title", title)
            it.put("length", length)
            // The nol_c4 to nol_c6 properties go in under the same key names.
            it.put("nol_c4", nol_c4)
            it.put("nol_c5", nol_c5)
            it.put("nol_c6", nol_c6)
        }
        return metadataJSON
    }
}
