package eu.inmite.prj.ct.ct4.android.features.my.data

import kotlin.comparisons.compareValues

/**
 * Orders favorites by position, lowest first, using compareValues on the two positions; entries
 * with equal positions compare as equal.
 */
internal class FavoriteEntryPositionComparator : Comparator<FavoriteEntry> {
    override fun compare(o1: FavoriteEntry, o2: FavoriteEntry) = compareValues(o1.position, o2.position)
}
