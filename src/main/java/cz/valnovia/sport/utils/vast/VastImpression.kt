/*
 * Reads an Impression element's text; required = false lets an empty element leave url null.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Impression", strict = false)
data class VastImpression(
    @field:Text(required = false)
    var url: String? = null
)
