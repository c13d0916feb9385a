/*
 * Carries a list header's title, optional end icon, variant (default M) and uppercase flag.
 */
package eu.inmite.prj.ct.ct4.android.shared.presentation.common

data class ListHeaderVo(
    val title: StringModel,
    val endIcon: IconVo? = null,
    val variant: Variant = Variant.M,
    val isUppercase: Boolean = false
) {
    enum class Variant { S, M, L }
}
