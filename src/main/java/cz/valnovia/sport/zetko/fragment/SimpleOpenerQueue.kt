/*
 * Holds a layout, two optional display flags and a nullable list of nullable articles, each
 * pairing a typename with an ArticleFragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class SimpleOpenerQueue(
  val layout: String?,
  val showDatePublished: Boolean?,
  val showAuthors: Boolean?,
  val articles: List<Article?>?
) : Fragment.Data {
  data class Article(
    val __typename: String,
    val articleFragment: ArticleFragment
  )
}
