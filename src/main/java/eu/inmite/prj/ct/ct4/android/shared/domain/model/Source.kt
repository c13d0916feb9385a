/*
 * Pairs a required name with an id that may be null.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class Source(
    val id: Int?,
    val name: String
)
