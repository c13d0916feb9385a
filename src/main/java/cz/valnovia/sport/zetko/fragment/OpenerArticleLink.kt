/*
 * Immutable data for the opener article link fragment, where article and image each pair a
 * __typename with a nested fragment, and only buttonText and lead may be null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

public data class OpenerArticleLink(
  public val article: Article,
  public val buttonText: String?,
  public val image: Image,
  public val lead: String?,
  public val title: String,
) : Fragment.Data {
  public data class Article(
    public val __typename: String,
    public val articleFragment: ArticleFragment,
  )

  public data class Image(
    public val __typename: String,
    public val imageComponentFragment: ImageComponentFragment,
  )
}
