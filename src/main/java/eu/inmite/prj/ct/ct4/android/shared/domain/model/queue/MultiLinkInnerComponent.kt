/*
 * Sealed base for multi-link entries, each exposing its inner type and a content hash.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

sealed class MultiLinkInnerComponent {

    abstract val type: MultiLinkInnerType

    abstract val hash: Int

    enum class MultiLinkInnerType {
        ARTICLE,
        SECTION,
        TAG,
        URL
    }
}
