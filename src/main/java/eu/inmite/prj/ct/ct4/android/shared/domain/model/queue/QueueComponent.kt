/*
 * Sealed base for every queue component, so all subclasses must sit in this package and module.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

sealed class QueueComponent {
    abstract val type: QueueComponentType
    /**
     * Each subclass computes this from its own chosen subset of fields.
     */
    abstract val hash: Int

    enum class QueueComponentType {
        SIMPLE_OPENER,
        WIDE_OPENER,
        HEADING,
        COLUMNS,
        ARTICLE_LIST,
        ARTICLE_FEED,
        ARTICLE_STRIP,
        RECOMMENDATION_TO_WATCH,
        UNIVERSAL_OPENER,
        MULTI_LINK,
        NESTED_CONTENT,
        SUBSECTION_LIST,
        SUPER_OPENER,
        WEATHER_COMPONENT,
        PROGRAM_STRIP,
    }
}
