/*
 * Section link fragment data: title, image and section are required, while buttonText and lead may
 * be null; Image and Section pair __typename with a nested fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class OpenerSectionLink(
  val buttonText: String?,
  val image: Image,
  val lead: String?,
  val section: Section,
  val title: String,
) : Fragment.Data {
  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment,
  )

  data class Section(
    val __typename: String,
    val sectionFragment: SectionFragment,
  )
}
