package eu.inmite.prj.ct.ct4.android.shared.navigation.destinations

import eu.inmite.prj.ct.ct4.android.shared.navigation.model.QueueKind
import kotlinx.serialization.Serializable

/**
 * Queue detail destination.
 *
 * @property id Queue identifier.
 * @property title Display title for the detail screen, or null when not known.
 * @property kind Kind of the queue shown in this detail.
 */
@Serializable
data class QueueDetail(
    val id: Int,
    val title: String? = null,
    val kind: QueueKind,
)
