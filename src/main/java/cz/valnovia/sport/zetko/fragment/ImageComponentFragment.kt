/*
 * Image component fragment data, where each crop and source entry pairs its __typename with nested
 * CropsFragment or SourceFragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ImageComponentFragment(
  val id: Int?,
  val src: String?,
  val title: String,
  val type: String?,
  val crops: List<Crop?>?,
  val sources: List<Source?>?
) : Fragment.Data {
  data class Crop(
    val __typename: String,
    val cropsFragment: CropsFragment
  )

  data class Source(
    val __typename: String,
    val sourceFragment: SourceFragment
  )
}
