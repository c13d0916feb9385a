/*
 * Groups optional descriptors of a played or listed content item. Every field defaults to null,
 * and ContentMetadataAnalytics turns them into analytics parameters.
 */
package eu.inmite.prj.ct.ct4.android.shared.analytics.model

data class ContentMetadata(
    val id: String? = null,
    val title: String? = null,
    val type: ItemContentType? = null,
    val position: Int? = null,
    val isLive: Boolean? = null,
    val channelEncoder: String? = null,
    val playerType: PlayerType? = null,
) {
    enum class PlayerType {
        VIDEO, AUDIO;

        /**
         * These lowercase strings are sent as content_player_type.
         */
        fun toAnalyticsString(): String {
            return when (this) {
                VIDEO -> "video"
                AUDIO -> "audio"
            }
        }
    }
}
