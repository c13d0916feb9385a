/*
 * String constants for page types reported to analytics. Several values differ from their names,
 * so TV_PROGRAM sends "Guide".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

object AnalyticsPageType {
    const val SHORT_NEWS = "Short news"
    const val HOMEPAGE = "Homepage"
    const val LISTING = "Listing"
    const val ARTICLE_DETAIL = "Article"
    const val TV_PROGRAM = "Guide"
    const val SETTINGS = "Settings"
    const val FAVORITES = "Favorites"
    const val OTHER = "Other"
}
