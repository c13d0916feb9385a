/*
 * Serializable enum that names the two queue kinds, section and tag.
 */
package eu.inmite.prj.ct.ct4.android.shared.navigation.model

import kotlinx.serialization.Serializable

@Serializable
public enum class QueueKind {
    SECTION,
    TAG,
}
