/*
 * Holds a status fragment with a single nullable name.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class VideoPlayabilityStatusFragment(
  val name: String?
) : Fragment.Data
