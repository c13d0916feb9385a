/*
 * Holds an optional title and video; the video pairs its type name with a nested fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentVideoFragment(
  val title: String?,
  val video: Video?
) : Fragment.Data {
  data class Video(
    val __typename: String,
    val videoFragment: VideoFragment
  )
}
