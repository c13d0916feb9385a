package eu.inmite.prj.ct.ct4.android.shared.widget

/**
 * Widget configuration constants.
 */
object WidgetConfig {

    /**
     * Widget size breakpoints for responsive layout.
     */
    object Widths {
        /** Width threshold for narrow widgets */
        const val NARROW = 100

        /** Width threshold for medium widgets */
        const val MEDIUM = 200

        /** Width threshold for wide widgets */
        const val WIDE = 300

    }

    /**
     * Widget behavior constants
     */
    object Constants {

        /** Number of days to keep cached images before deletion */
        const val IMAGE_CACHE_LIFETIME_DAYS: Int = 7

        /** Height in dp for items */
        const val ITEM_HEIGHT_DP = 72

        /** Padding in dp */
        const val PADDING_DP = 8
    }
}
