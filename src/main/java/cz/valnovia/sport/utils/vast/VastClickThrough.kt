/*
 * Reads the ClickThrough element's text, which toBanner copies into the banner.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "ClickThrough", strict = false)
data class VastClickThrough(
    @field:Text
    var url: String? = null
)
