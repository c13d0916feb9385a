/*
 * Holds one URL link inside a multi-link block, typed URL by default. Unlike the section and tag
 * variants, its title is non-null, and its hash covers title, flag, image and href.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage

import java.util.Objects

data class MultiLinkUrlComponent(
    override val type: MultiLinkInnerComponent.MultiLinkInnerType = MultiLinkInnerComponent.MultiLinkInnerType.URL,
    val title: String,
    val flag: String?,
    val image: PreviewImage,
    val href: String,
) : MultiLinkInnerComponent() {
    override val hash: Int get() = Objects.hash(title, flag, image, href)
}
