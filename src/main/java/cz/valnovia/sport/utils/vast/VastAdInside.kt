/*
 * Holds the InLine content that VastModel.toBanner reads, and lets Simple XML skip other child
 * elements because strict is false.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Impression may be absent, while ClickThrough, AdTitle and Creative keep Simple XML's default of
 * being required.
 */
@Root(name = "InLine", strict = false)
data class VastAdInside(
    @field:Element(name = "ClickThrough")
    var clickThrough: VastClickThrough? = null,

    @field:ElementList(inline = true, name = "Impression", required = false)
    var impressions: List<VastImpression>? = null,

    @field:Element(name = "AdTitle")
    var title: VastAdTitle? = null,

    @field:ElementList(inline = true, name = "Creative")
    var creatives: List<VastCreative>? = null
)
