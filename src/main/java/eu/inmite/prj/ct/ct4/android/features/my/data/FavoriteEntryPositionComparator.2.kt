package eu.inmite.prj.ct.ct4.android.features.my.data

class FavoriteEntryPositionComparator : Comparator<FavoriteEntry> {
    /**
     * Sorts ascending by position; entries with equal positions compare as equal.
     */
    override fun compare(first: FavoriteEntry, second: FavoriteEntry): Int = compareValues(first.position, second.position)
}
