/*
 * A key function that returns null for every item passed to it.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
