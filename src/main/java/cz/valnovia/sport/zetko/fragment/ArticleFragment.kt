/*
 * Holds one article's data as a GraphQL fragment result that Apollo can treat as Fragment.Data.
 * Each nested class pairs the response's __typename with the data of another fragment, so the
 * article reuses those fragments' shapes.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ArticleFragment(
  val id: Int?,
  val slug: String,
  val title: Title?,
  val authors: List<Author?>?,
  val curators: List<Curator?>?,
  val dateUpdated: Int?,
  val publication: Publication,
  val previewImage: PreviewImage,
  val redirectUrl: String?,
  val perex: Perex,
  val mainSection: MainSection
) : Fragment.Data {
  data class Title(
    val __typename: String,
    val titleFragment: TitleFragment
  )

  data class Author(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  /**
   * Same shape as Author; both wrap AuthorsFragment.
   */
  data class Curator(
    val __typename: String,
    val authorsFragment: AuthorsFragment
  )

  data class Publication(
    val __typename: String,
    val publicationFragment: PublicationFragment
  )

  data class PreviewImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Perex(
    val __typename: String,
    val perexComponentFragment: PerexComponentFragment
  )

  data class MainSection(
    val __typename: String,
    val sectionFragment: SectionFragment
  )
}
