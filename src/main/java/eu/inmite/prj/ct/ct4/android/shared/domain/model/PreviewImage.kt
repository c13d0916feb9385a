/*
 * Holds an image's plain source, its named sources and its aspect-ratio crops, and picks a URL for
 * each supported aspect by searching the crops and falling back to the plain source.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model

data class PreviewImage(
    val id: Int?,
    val src: String?,
    val title: String,
    val type: String?,
    val sources: List<Source>?,
    val crops: List<Crop>?
) {
    data class Crop(
        val aspect: Float?,
        val aspectType: String?,
        val height: Int?,
        val name: String?,
        val src: String?,
        val width: Int?
    )

    val sourcesFormatted: String?
        get() {
            return sources?.joinToString(", ") { it.name }
        }

    val prefferedSrc_16_9: String?
        get() {
            // Uses the first crop whose aspectType matches exactly. If crops is null, nothing
            // matches, or the match has a null src, it returns src, which may also be null. The
            // other aspect getters work the same way.
            val crop = crops?.firstOrNull { it.aspectType == "16:9" }
            return crop?.src ?: src
        }

    val prefferedSrc_3_2: String?
        get() {
            val crop = crops?.firstOrNull { it.aspectType == "3:2" }
            return crop?.src ?: src
        }

    val prefferedSrc_4_5: String?
        get() {
            val crop = crops?.firstOrNull { it.aspectType == "4:5" }
            return crop?.src ?: src
        }

    val prefferedSrc_5_2: String?
        get() {
            val crop = crops?.firstOrNull { it.aspectType == "5:2" }
            return crop?.src ?: src
        }
}
