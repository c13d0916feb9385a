/*
 * Fragment data with optional background text and an optional list of nullable articles, each
 * wrapping ArticleFragment data.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class WideOpenerQueue(
  val textBackground: String?,
  val articles: List<Article?>?,
) : Fragment.Data {
  data class Article(
    val __typename: String,
    val articleFragment: ArticleFragment,
  )
}
