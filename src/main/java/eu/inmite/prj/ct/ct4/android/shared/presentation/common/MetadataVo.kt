/*
 * Optional metadata text, with null meaning absent.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

data class MetadataVo(
    val section: String? = null,
    val datePublished: String? = null,
    val dateUpdated: String? = null,
    val authorsAndCurators: String? = null,
) {
    /**
     * True only when all four fields are null; an empty string counts as present.
     */
    fun isEmpty(): Boolean {
        return section == null && datePublished == null && dateUpdated == null && authorsAndCurators == null
    }
}
