/*
 * Kinds of item interaction; each maps to one event name in ItemInteractionEvent.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.events

enum class ItemInteractionType {
    CLICK,
    VIEW,
    ARTICLE_SHARE,
    LIST_PAGINATION,
    SEE_TOPIC,
    ARTICLE_ADD_TO_FAVORITES,
    ARTICLE_REMOVE_FROM_FAVORITES
}
