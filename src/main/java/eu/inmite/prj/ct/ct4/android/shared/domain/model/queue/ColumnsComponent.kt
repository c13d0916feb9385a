/*
 * Models a two-column queue component. Its layout mode is parsed from an API ratio string and sets
 * the relative weights of the start and end columns. Each column holds its own nested list of
 * queue components.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import java.util.Objects

data class ColumnsComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.COLUMNS,
    val layout: LayoutMode,
    val startColumnContent: List<QueueComponent>?,
    val endColumnContent: List<QueueComponent>?
) : QueueComponent() {

    enum class LayoutMode {
        FULL,
        FIFTY_FIFTY,
        SMALL_BIG,
        BIG_SMALL;

        companion object {
            /**
             * Matching is exact, and null or any unrecognised string falls back to FIFTY_FIFTY.
             */
            fun fromApiString(apiString: String?): LayoutMode {
                return when (apiString) {
                    "100" -> FULL
                    "33:66" -> SMALL_BIG
                    "50:50" -> FIFTY_FIFTY
                    "66:33" -> BIG_SMALL
                    else -> FIFTY_FIFTY
                }
            }
        }
    }

    /**
     * Only the column sizes feed the hash, so changing nested content without changing the counts
     * leaves it the same.
     */
    override val hash: Int
        get() = Objects.hash(layout, startColumnContent?.size, endColumnContent?.size)

    val startColumnsWeights: Pair<Float, Float>
        get() = when (layout) {
            LayoutMode.BIG_SMALL -> 2f to 1f
            LayoutMode.SMALL_BIG -> 1f to 2f
            LayoutMode.FULL -> 1f to 1f
            LayoutMode.FIFTY_FIFTY -> 1f to 1f
        }
}
