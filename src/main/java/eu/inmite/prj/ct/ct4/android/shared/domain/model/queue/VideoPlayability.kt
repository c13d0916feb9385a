package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

/**
 * Data class representing the playability status of a video.
 *
 * @property isPlayable Whether the video can be played
 * @property status The status of the video (licence/playability status)
 */
data class VideoPlayability(
    val isPlayable: Boolean,
    val status: Status?
) {
    /**
     * Enum representing the possible playability statuses of a video.
     */
    enum class Status {
        /**
         * Parsing uses the explicit literals in fromApiString. Renaming a constant leaves parsing
         * unchanged, but a new constant needs its own branch there.
         */
        AVAILABLE_VOD,
        MISSING_VIDEO_SHORT,
        EMBARGO_PARTS_ONLY_SHORT,
        MISSING_LICENCE_NOW,
        EXPIRATION;

        companion object {
            /**
             * Converts a string value from the API to the corresponding Status enum.
             * @param apiString The string value from the API
             * @return The corresponding Status enum value, or null if not recognized
             */
            fun fromApiString(apiString: String?): Status? {
                // Matching is exact and case-sensitive. Null, lowercase or unknown strings yield
                // null instead of throwing.
                return when (apiString) {
                    "MISSING_VIDEO_SHORT" -> MISSING_VIDEO_SHORT
                    "MISSING_LICENCE_NOW" -> MISSING_LICENCE_NOW
                    "EXPIRATION" -> EXPIRATION
                    "EMBARGO_PARTS_ONLY_SHORT" -> EMBARGO_PARTS_ONLY_SHORT
                    "AVAILABLE_VOD" -> AVAILABLE_VOD
                    else -> null
                }
            }
        }
    }
}
