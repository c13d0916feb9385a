/*
 * Holds a component's __typename plus gallery, video and photo fragments, each null unless filled
 * for a matching type.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class PerexInnerComponentsFragment(
  val __typename: String,
  val componentGalleryFragment: ComponentGalleryFragment?,
  val componentVideoFragment: ComponentVideoFragment?,
  val componentPhotoFragment: ComponentPhotoFragment?,
) : Fragment.Data
