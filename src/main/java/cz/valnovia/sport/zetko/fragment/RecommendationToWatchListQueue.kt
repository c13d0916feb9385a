/*
 * Holds the parsed result of an Apollo GraphQL fragment as immutable data classes; only title is
 * non-null at the top, and each list may itself be null or hold null entries.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class RecommendationToWatchListQueue(
    val title: String,
    val mode: String?,
    val programmeIds: List<ProgrammeId?>?,
    val videoAmount: Int?,
    val videos: List<Video?>?,
    val tags: List<Tag?>?,
    val sections: List<Section?>?,
    val channel: String?
) : Fragment.Data {
    data class ProgrammeId(
        val sidp: String?
    )

    data class Tag(
        val id: Int?
    )

    data class Section(
        val id: Int?
    )

    data class Video(
        val video: Video1?
    )

    /**
     * Pairs the required __typename string with the nested VideoFragment data.
     */
    data class Video1(
        val __typename: String,
        val videoFragment: VideoFragment
    )
}
