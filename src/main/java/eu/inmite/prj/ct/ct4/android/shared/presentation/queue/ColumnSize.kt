package eu.inmite.prj.ct.ct4.android.shared.presentation.queue

/**
 * Size variants for column components.
 */
enum class ColumnSize {
    /**
     * Constants compare by declaration order, so reordering them changes their ordinal values and
     * any compareTo result.
     */
    BIG,
    MEDIUM,
    SMALL
}
