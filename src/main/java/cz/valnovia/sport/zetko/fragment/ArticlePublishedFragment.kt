/*
 * Holds a published article's fields as an Apollo fragment result, with each nested object wrapped
 * in a small class pairing its __typename with a reusable fragment type.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Id, title, both people lists and their elements, dateUpdated and redirectUrl may be null, while
 * publication, previewImage, perex and mainSection are required.
 */
data class ArticlePublishedFragment(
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
   * Curators reuse AuthorsFragment, so they have the same shape as authors.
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
