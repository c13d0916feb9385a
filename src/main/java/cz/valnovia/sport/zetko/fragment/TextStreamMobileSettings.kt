/*
 * Holds text stream settings as two optional flags and a required nested short-section block of
 * optional values.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TextStreamMobileSettings(
  val inArticlesOrSections: Boolean?,
  val onHomepage: Boolean?,
  val inShortSection: InShortSection
) : Fragment.Data {
  data class InShortSection(
    val enabled: Boolean?,
    val priority: Int?
  )
}
