/*
 * Holds a medium perex: its __typename and three optional component fragments, filled according to
 * that typename.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class PerexMediumFragment(
  val __typename: String,
  val componentPhotoFragment: ComponentPhotoFragment?,
  val componentGalleryFragment: ComponentGalleryFragment?,
  val componentVideoFragment: ComponentVideoFragment?,
) : Fragment.Data
