/*
 * Holds Apollo fragment data for a gallery component: an optional Gallery whose nullable
 * multimedia list holds items, each wrapping a Data with a __typename beside nullable image and
 * video branches.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentGalleryFragment(
  val gallery: Gallery?
) : Fragment.Data {
  data class Gallery(
    val id: Int?,
    val multimedia: List<Multimedium?>?,
    val title: String,
    val type: String?,
    val showAuthor: Boolean?
  )

  data class Multimedium(
    val data: Data?
  )

  /**
   * Read either branch through a null check, since both branches are nullable here.
   */
  data class Data(
    val __typename: String,
    val onGalleryImage_Out: OnGalleryImage_Out?,
    val onGalleryVideo_Out: OnGalleryVideo_Out?
  )

  data class OnGalleryVideo_Out(
    val title: String?,
    val video: Video
  )

  /**
   * Reuses VideoFragment and ImageComponentFragment below for the nested media fields.
   */
  data class Video(
    val __typename: String,
    val videoFragment: VideoFragment
  )

  data class OnGalleryImage_Out(
    val title: String?,
    val image: Image
  )

  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
