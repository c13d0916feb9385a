/*
 * Holds one section's fields; name and type are required, the rest may be null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SectionFragment(
  val id: Int?,
  val name: String,
  val type: String,
  val path: String?,
  val sectionSlug: String?
) : Fragment.Data
