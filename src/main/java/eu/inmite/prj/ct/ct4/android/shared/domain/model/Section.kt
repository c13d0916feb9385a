/*
 * A serializable section; because slug defaults to null, input without a slug still decodes.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Section(
  val id: Int?,
  val name: String,
  val type: String?,
  val path: String?,
  val slug: String? = null
)
