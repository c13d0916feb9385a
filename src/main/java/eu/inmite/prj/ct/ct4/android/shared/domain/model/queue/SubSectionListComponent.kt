/*
 * Holds a list of sections with an optional dropdown title, save-as-default flag, section title
 * and parent section.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.Section
import java.util.Objects

data class SubSectionListComponent(
    override val type: QueueComponentType = QueueComponentType.SUBSECTION_LIST,
    val dropdownTitle: String?,
    val saveAsDefault: Boolean?,
    val sectionTitle: String?,
    val parentSection: Section?,
    val sectionList: List<Section>,
) : QueueComponent() {
    /**
     * parentSection is left out, so two lists differing only in their parent give the same hash.
     */
    override val hash: Int
        get() = Objects.hash(dropdownTitle, saveAsDefault, sectionTitle, sectionList)
}
