/*
 * Picks the first ImageSize entry, in declaration order, that is large enough for a pixel size,
 * and otherwise ORIGINAL.
 */
package eu.inmite.prj.ct.ct4.android.utils

object ApiImageSizeHelper {
    fun findRecommendedSize(pxSize: Float): ImageSize {
        return ImageSize.entries.firstOrNull {
            pxSize <= it.toPx()
        } ?: ImageSize.ORIGINAL
    }

    private fun ImageSize.toPx(): Float {
        // A non-numeric API string counts as unbounded, so that entry matches every size.
        return this.toApiString().toFloatOrNull() ?: Float.MAX_VALUE
    }
}
