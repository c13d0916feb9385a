package eu.inmite.prj.ct.ct4.android.utils

/**
 * The possible image sizes to be used
 */
enum class ImageSize {
    SMALL, // 160px
    MEDIUM, // 360px
    VGA, // 640px
    SVGA, // 800px
    XGA, // 1024px
    HD, // 1280px
    FULL_HD, // 1920px
    QUAD_HD, // 2560px
    ULTRA_HD_4K, // 3840px
    ORIGINAL;

    /**
     * Each value is the decimal pixel count noted beside its entry. ORIGINAL maps to an empty
     * string.
     */
    fun toApiString(): String =
        when (this) {
            SMALL -> "160"
            MEDIUM -> "360"
            VGA -> "640"
            SVGA -> "800"
            XGA -> "1024"
            HD -> "1280"
            FULL_HD -> "1920"
            QUAD_HD -> "2560"
            ULTRA_HD_4K -> "3840"
            ORIGINAL -> ""
        }
}
