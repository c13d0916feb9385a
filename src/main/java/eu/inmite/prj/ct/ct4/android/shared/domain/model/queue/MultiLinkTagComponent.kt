/*
 * Holds one tag link inside a multi-link block, typed TAG by default. Its hash is built from
 * title, flag, image and tag through Objects.hash and ignores type.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Tag

import java.util.Objects

data class MultiLinkTagComponent(
    override val type: MultiLinkInnerComponent.MultiLinkInnerType = MultiLinkInnerComponent.MultiLinkInnerType.TAG,
    val title: String?,
    val flag: String?,
    val image: PreviewImage,
    val tag: Tag,
) : MultiLinkInnerComponent() {
    override val hash: Int get() = Objects.hash(title, flag, image, tag)
}
