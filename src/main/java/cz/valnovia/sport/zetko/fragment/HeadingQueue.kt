/*
 * Holds a heading's text and alignment, both possibly null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class HeadingQueue(
  val alignment: String?,
  val headingText: String?
) : Fragment.Data
