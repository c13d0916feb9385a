/*
 * Sends the count as decimal text, for example 12 becoming "12", under "user_favorites_count".
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.properties

data class FavoritesArticleCountUserProperty(val count: Int) : AnalyticsUserProperty(
    name = "user_favorites_count",
    value = count.toString()
)
