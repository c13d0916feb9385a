/*
 * Reads one Creative element's width and height attributes and its text, which toBanner uses as
 * the image URL.
 */
package cz.valnovia.sport.utils.vast

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Creative", strict = false)
data class VastCreative(
    @field:Attribute(name = "width")
    var width: Int? = null,
    @field:Attribute(name = "height")
    var height: Int? = null,
    @field:Text
    var url: String? = null
)
