/*
 * Maps a list index to the key of the program entry at that index.
 */
package eu.inmite.prj.ct.ct4.android.features.tvp.presentation

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.ProgramEntry

class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<ProgramEntry>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
