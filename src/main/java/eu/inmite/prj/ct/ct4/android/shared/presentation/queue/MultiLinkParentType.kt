package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

/**
 * Context of parent that contains a MultiLinkComponent.
 */
enum class MultiLinkParentType {
    /**
     * COLUMN_BIG and COLUMN_SMALL match ColumnSize BIG and SMALL; no constant here corresponds to
     * MEDIUM.
     */
    QUEUE,
    COLUMN_BIG,
    COLUMN_SMALL
}
