/*
 * Holds one section link inside a multi-link block, typed SECTION by default. Its hash combines
 * title, flag, image and section but leaves out type.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.PreviewImage
import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section

import java.util.Objects

data class MultiLinkSectionComponent(
    override val type: MultiLinkInnerComponent.MultiLinkInnerType = MultiLinkInnerComponent.MultiLinkInnerType.SECTION,
    val title: String?,
    val flag: String?,
    val image: PreviewImage,
    val section: Section,
) : MultiLinkInnerComponent() {
    override val hash: Int get() = Objects.hash(title, flag, image, section)
}
