/*
 * String constants naming the content types reported as analytics values.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

object AnalyticsContentType {
    const val ARTICLE = "article"
    const val VIDEO = "video"
    const val PROGRAM = "show"
}
