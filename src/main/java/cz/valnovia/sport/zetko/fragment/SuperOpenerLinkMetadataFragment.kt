/*
 * Holds a parsed link fragment whose concrete type decides which of the four inline-fragment
 * fields is filled. The __typename field records the type that was received. The nested Article,
 * Section and Tag objects each pair their own __typename with a reused named fragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SuperOpenerLinkMetadataFragment(
  val __typename: String,
  val onSuperOpenerArticleLink_Out: OnSuperOpenerArticleLink_Out?,
  val onSuperOpenerSectionLink_Out: OnSuperOpenerSectionLink_Out?,
  val onSuperOpenerTagLink_Out: OnSuperOpenerTagLink_Out?,
  val onSuperOpenerUrlLink_Out: OnSuperOpenerUrlLink_Out?
) : Fragment.Data {
  data class OnSuperOpenerArticleLink_Out(
    val article: Article?
  )

  data class Article(
    val __typename: String,
    val articleFragment: ArticleFragment
  )

  data class OnSuperOpenerSectionLink_Out(
    val section: Section?
  )

  data class Section(
    val __typename: String,
    val sectionFragment: SectionFragment
  )

  data class OnSuperOpenerTagLink_Out(
    val tag: Tag?
  )

  data class Tag(
    val __typename: String,
    val tagFragment: TagFragment
  )

  /**
   * Only the URL variant carries a plain value instead of a nested fragment object.
   */
  data class OnSuperOpenerUrlLink_Out(
    val href: String?
  )
}
