/*
 * Holds dropdown and section titles, a save-as-default flag and an optional section pairing its
 * typename with a SectionFragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SubSectionListQueue(
  val dropdownTitle: String?,
  val saveAsDefault: Boolean?,
  val sectionTitle: String?,
  val section: Section?
) : Fragment.Data {
  data class Section(
    val __typename: String,
    val sectionFragment: SectionFragment
  )
}
