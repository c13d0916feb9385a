/*
 * Serializable tag where id, name and slug may be null, and slug may be omitted from input.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Tag(
    val id: Int?,
    val name: String?,
    val slug: String? = null
)
