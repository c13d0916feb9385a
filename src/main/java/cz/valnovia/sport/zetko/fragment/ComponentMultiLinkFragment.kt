/*
 * Holds the parsed data of a GraphQL fragment for a multi-link component as Apollo Fragment.Data:
 * an optional title, display flags and a list of content entries. Each entry pairs a type string
 * with a Data holder whose five On…_Out fields cover article, section, tag, text-stream and URL
 * links. Linked entities and images wrap other fragment types together with their __typename.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ComponentMultiLinkFragment(
  val title: String?,
  val showDate: Boolean?,
  val showImage: Boolean?,
  val content: List<Content?>?
) : Fragment.Data {
  data class Content(
    val type: String,
    val data: Data?
  )

  /**
   * __typename names the concrete GraphQL type, and readers can branch on it or on which On…_Out
   * field is non-null.
   */
  data class Data(
    val __typename: String,
    val onContentArticleLink_Out: OnContentArticleLink_Out?,
    val onContentSectionLink_Out: OnContentSectionLink_Out?,
    val onContentTagLink_Out: OnContentTagLink_Out?,
    val onContentTextStreamLink_Out: OnContentTextStreamLink_Out?,
    val onContentUrlLink_Out: OnContentUrlLink_Out?
  )

  data class OnContentArticleLink_Out(
    val articleEntity: ArticleEntity?,
    val image: Image?,
    val target: String?,
    val articleLinkTitle: String?
  )

  data class ArticleEntity(
    val __typename: String,
    val articlePublishedFragment: ArticlePublishedFragment
  )

  data class Image(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class OnContentSectionLink_Out(
    val linkEntity: LinkEntity?,
    val image: Image1?,
    val target: String?,
    val sectionLinkTitle: String?
  )

  data class LinkEntity(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  /**
   * Image1 through Image4 repeat Image's fields but are distinct Kotlin types, so a value of one
   * cannot be passed where another is expected.
   */
  data class Image1(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class OnContentTagLink_Out(
    val tagEntity: TagEntity?,
    val image: Image2?,
    val target: String?,
    val tagTitle: String?
  )

  data class TagEntity(
    val __typename: String,
    val tagFragment: TagFragment
  )

  data class Image2(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  data class OnContentTextStreamLink_Out(
    val textStreamEntity: TextStreamEntity?,
    val image: Image3?,
    val target: String?,
    val textStreamTitle: String?
  )

  data class TextStreamEntity(
    val __typename: String,
    val textStreamFragment: TextStreamFragment
  )

  data class Image3(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )

  /**
   * Unlike the other link kinds, href and urlLinkTitle are non-null here.
   */
  data class OnContentUrlLink_Out(
    val href: String,
    val image: Image4?,
    val target: String?,
    val urlLinkTitle: String
  )

  data class Image4(
    val __typename: String,
    val imageComponentFragment: ImageComponentFragment
  )
}
