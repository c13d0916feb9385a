/*
 * Holds a photo component's optional title and image, where the image pairs __typename with image
 * fragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentPhotoFragment(
  val title: String?,
  val image: Image?
) : Fragment.Data {
  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
