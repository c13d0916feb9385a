/*
 * Holds a text stream's fields as an Apollo fragment result, with nested classes that pair each
 * GraphQL __typename with another fragment's data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class TextStreamFragment(
  val id: Int?,
  val messageCount: Int?,
  val mode: String,
  val note: String?,
  val title: String,
  val publication: Publication,
  val mobileDisplaySettings: MobileDisplaySettings,
  val perex: String?,
  val perexMedium: PerexMedium?,
  val authors: List<Author>?
) : Fragment.Data {
  data class Publication(
    val published: Boolean
  )

  data class MobileDisplaySettings(
    val __typename: String,
    val textStreamMobileSettings: TextStreamMobileSettings
  )

  /**
   * The perex medium reaches its fragment through an extra Data layer, so callers read
   * perexMedium?.data.perexMediumFragment.
   */
  data class PerexMedium(
    val data: Data
  )

  data class Data(
    val __typename: String,
    val perexMediumFragment: PerexMediumFragment
  )

  data class Author(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )
}
