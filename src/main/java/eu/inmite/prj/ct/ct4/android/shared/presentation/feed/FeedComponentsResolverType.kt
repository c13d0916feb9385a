/*
 * Enumerates four feed component resolver types, carrying no data or behaviour.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.feed

enum class FeedComponentsResolverType {
    ARTICLE_DETAIL,
    TEXT_STREAM,
    NESTED_CONTENT,
    COLUMN
}
