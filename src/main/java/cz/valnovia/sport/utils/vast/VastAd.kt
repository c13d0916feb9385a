/*
 * Gives the VAST Ad element its InLine child for Simple XML to fill in.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Ad", strict = false)
data class VastAd(
    @field:Element(name = "InLine")
    var inline: VastAdInside? = null
)
