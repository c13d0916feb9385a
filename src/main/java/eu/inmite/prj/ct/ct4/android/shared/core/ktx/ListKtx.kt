/*
 * Pairs consecutive elements: [a, b, c] becomes (a, b), (c, null).
 */
package eu.inmite.prj.ct.ct4.android.shared.core.ktx

fun <T> List<T>.toPairs(): List<Pair<T, T?>> {
    return chunked(2).map { it[0] to it.getOrNull(1) }
}
