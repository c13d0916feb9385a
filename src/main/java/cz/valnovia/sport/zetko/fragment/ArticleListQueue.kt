/*
 * Holds an article list's display flags and its nullable article entries, each pairing a
 * __typename with an ArticleFragment.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class ArticleListQueue(
    val showDatePublished: Boolean?,
    val showAuthors: Boolean?,
    val articles: List<Article?>?
) : Fragment.Data {
    data class Article(
        val __typename: String,
        val articleFragment: ArticleFragment
    )
}
