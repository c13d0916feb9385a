/*
 * Reads the AdTitle element's text, which toBanner uses as the caption.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "AdTitle", strict = false)
data class VastAdTitle(
    @field:Text
    var title: String? = null
)
