package eu.inmite.prj.ct.ct4.android.features.my.domain.model

/**
 * Text size setting, identified by id.
 */
enum class TextSize(
    val id: Int,
    /** Extra size added for text scaling */
    val extraSize: Int,
    /** Float value associated with the size */
    val floatValue: Float
) {
    SMALLEST(0, -4, 1.0f),
    SMALL(1, -2, 2.0f),
    BASIC(2, 0, 3.0f),
    LARGE(3, 2, 4.0f),
    EXTRA_LARGE(4, 4, 5.0f);

    companion object {
        val DEFAULT = BASIC

        /**
         * A null or unknown id falls back to BASIC instead of failing, for example a stored 7.
         */
        fun findById(id: Int?): TextSize {
            return entries.firstOrNull { it.id == id } ?: DEFAULT
        }

        /**
         * Uses exact float equality, so only 1.0 through 5.0 match. Null or anything else gives
         * BASIC.
         */
        fun findByFloatValue(floatValue: Float?): TextSize {
            return entries.firstOrNull { it.floatValue == floatValue } ?: DEFAULT
        }
    }
}
