/*
 * Root of a parsed VAST document; toBanner goes from VAST to Ad to InLine to build a Banner.
 */
package cz.valnovia.sport.utils.vast

import cz.valnovia.sport.data.model.Banner
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
data class VastModel(
    @field:Element(name = "Ad")
    var ad: VastAd? = null
) {

    /**
     * Matches resolution against creative height, so 250 picks the first Creative with
     * height="250" and no match gives null.
     */
    fun toBanner(resolution: Int): Banner? {

        val inline = ad?.inline ?: return null

        // Find the correct creative resolution
        val creative = inline.creatives?.find { it.height == resolution } ?: return null

        return Banner().apply {
            caption = inline.title?.title
            clickThrough = inline.clickThrough?.url
            // Only the first Impression URL is kept.
            impressionUrl = inline.impressions?.firstOrNull()?.url
            imageUrl = creative.url
        }

    }

}
