/*
 * Models a strip of queue videos in automatic, manual or SIDP mode, optionally tied to a tag,
 * section or channel, whose hash depends only on its video list.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.queue

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

import java.util.Objects

data class VideoStripComponent(
    override val type: QueueComponent.QueueComponentType = QueueComponent.QueueComponentType.RECOMMENDATION_TO_WATCH,
    val title: String,
    val mode: VideoStripMode,
    val programmeIds: List<String>?,
    val videoAmount: Int,
    val videoList: List<VideoDefinition>,
    val tagId: Int? = null,
    val sectionId: Int? = null,
    val channel: String? = null
) : QueueComponent() {

    /**
     * Strips that differ only in title, mode, amount or ids get the same hash.
     */
    override val hash: Int get() =
        Objects.hash(videoList)

    enum class VideoStripMode {
        AUTOMATIC,
        MANUAL,
        SIDP,
        UNKNOWN;

        companion object {
            /**
             * Matching is exact and lowercase, so "Automatic" or null yields UNKNOWN.
             */
            fun fromApiString(apiString: String?): VideoStripMode {
                return when (apiString) {
                    "automatic" -> AUTOMATIC
                    "manual" -> MANUAL
                    "sidp" -> SIDP
                    else -> UNKNOWN
                }
            }
        }
    }
}
