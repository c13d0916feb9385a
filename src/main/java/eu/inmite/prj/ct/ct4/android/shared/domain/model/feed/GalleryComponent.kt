/*
 * Models a gallery block in an article detail: optional id and title, its items, whether to show
 * authors, and an open or closed layout parsed from an API string.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

data class GalleryComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.GALLERY,
    val id: String?,
    val title: String?,
    val galleryType: GalleryType,
    val items: List<GalleryItem>,
    val showAuthors: Boolean
) : ArticleDetailComponent() {
    enum class GalleryType {
        OPEN,
        CLOSED;

        companion object {
            /**
             * Only "open" maps to OPEN; "grid", null and any other value map to CLOSED.
             */
            fun fromApiString(apiString: String?): GalleryType {
                return when (apiString) {
                    "open" -> OPEN
                    "grid" -> CLOSED
                    else -> CLOSED
                }
            }
        }
    }
}
