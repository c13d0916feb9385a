/*
 * Key callback that ignores its item and always returns null.
 */
package eu.inmite.prj.ct.ct4.android.features.videogrid.presentation.view

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
