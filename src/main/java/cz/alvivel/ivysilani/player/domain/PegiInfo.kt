/*
 * Pairs a stream URL with the Nielsen and AdScript metadata that go with it, kept together under
 * one analytics value.
 */
package cz.alvivel.ivysilani.player.domain

import cz.alvivel.ivysilani.player.adscript.model.AdScriptPegiMetadata
import cz.alvivel.ivysilani.player.nielsen.data.model.NielsenPegiMetadata

data class PegiInfo(
    val streamUrl: String,
    val analytics: PegiAnalytics
) {
    data class PegiAnalytics(
        val nielsen: NielsenPegiMetadata,
        val adScript: AdScriptPegiMetadata
    )
}
