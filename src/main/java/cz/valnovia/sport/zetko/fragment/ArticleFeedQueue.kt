/*
 * Carries an article feed's page sizes, display flags and article list; each list entry pairs
 * __typename with an ArticleFragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class ArticleFeedQueue(
  public val firstPageSize: Int?,
  public val pageSize: Int?,
  public val showDatePublished: Boolean?,
  public val showAuthors: Boolean?,
  public val articles: List<Article?>?,
) : Fragment.Data {
  public data class Article(
    public val __typename: String,
    public val articleFragment: ArticleFragment,
  )
}
