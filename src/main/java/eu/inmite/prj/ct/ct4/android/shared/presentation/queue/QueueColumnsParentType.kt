package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

/**
 * Which screen contains this QueueColumnsComponent.
 */
enum class QueueColumnsParentType {
    /**
     * Same constant names as QueueResolverType, so a conversion by name only works while both
     * enums stay aligned.
     */
    NEWS,
    SECTION_DETAIL
}
