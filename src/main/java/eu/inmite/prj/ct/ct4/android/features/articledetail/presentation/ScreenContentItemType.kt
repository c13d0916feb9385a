package eu.inmite.prj.ct.ct4.android.features.articledetail.presentation

private class ScreenContentItemType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Read only for its bounds check, so an out-of-range index still throws.
        items[index]
        // No content type is specified for the items.
        return null
    }
}
