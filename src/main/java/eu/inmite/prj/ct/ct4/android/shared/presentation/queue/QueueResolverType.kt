package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

/**
 * Type of parent screen for queue resolution.
 */
enum class QueueResolverType {
    /**
     * Same constant names as QueueColumnsParentType, so a conversion by name only works while both
     * enums stay aligned.
     */
    NEWS,           // News
    SECTION_DETAIL  // Section Detail
}
