/*
 * Holds an Apollo fragment result as a nullable list of nullable entries, each with an optional
 * Data that pairs a __typename with four nullable link variants: article, section, tag and URL.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class MultiLinkQueue(
  val content: List<Content?>?
) : Fragment.Data {
  /**
   * Nulls sit at three levels (list, entry, data), so each must be checked before reading a link.
   */
  data class Content(
    val data: Data?
  )

  data class Data(
    val __typename: String,
    val onArticleLink_Out: OnArticleLink_Out?,
    val onSectionLink_Out: OnSectionLink_Out?,
    val onTagLink_Out: OnTagLink_Out?,
    val onUrlLink_Out: OnUrlLink_Out?
  )

  /**
   * Only this variant has a nullable image; the section, tag and URL images are non-null.
   */
  data class OnArticleLink_Out(
    val articleLinkTitle: String?,
    val flag: String?,
    val articleLinkImage: ArticleLinkImage?,
    val entity: Entity
  )

  data class OnSectionLink_Out(
    val sectionLinkTitle: String?,
    val flag: String?,
    val sectionLinkImage: SectionLinkImage,
    val entity: Entity1
  )

  data class OnTagLink_Out(
    val tagLinkTitle: String?,
    val flag: String?,
    val tagLinkImage: TagLinkImage,
    val entity: Entity2
  )

  /**
   * Unlike the other variants, this one has a non-null title and an href instead of an entity.
   */
  data class OnUrlLink_Out(
    val urlLinkTitle: String,
    val flag: String?,
    val href: String,
    val urlLinkImage: UrlLinkImage
  )

  /**
   * The four image wrappers share one shape but are distinct types, so one can't be passed where
   * another is expected.
   */
  data class ArticleLinkImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Entity(
    val __typename: String,
    val articleFragment: ArticleFragment
  )

  data class SectionLinkImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Entity1(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  data class TagLinkImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class Entity2(
    val __typename: String,
    val tagFragment: TagFragment
  )

  data class UrlLinkImage(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
