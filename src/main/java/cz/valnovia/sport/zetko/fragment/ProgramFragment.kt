/*
 * Holds the data of a GraphQL program fragment as an immutable Kotlin value, for use with Apollo.
 * Nested classes mirror the nested selections. Wrappers that carry __typename pair the concrete
 * GraphQL type name with another fragment's data. Almost every field is nullable, so callers must
 * handle null at each level.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

/**
 * Implementing Fragment.Data lets Apollo treat this class as fragment data. Only a few nested
 * fields, such as Channel.name, are non-null.
 */
data class ProgramFragment(
    val broadcastId: BroadcastId?,
    val broadcastTime: BroadcastTime?,
    val id: Int?,
    val recommended: Boolean?,
    val title: Title?,
    val description: String?,
    val infobox: Infobox?,
    val sections: List<Section?>?,
    val tags: List<Tag?>?,
    val previewImage: PreviewImage?,
    val channel: Channel?,
    val slug: String?,
    val broadcastStatus: String?,
    val playability: Playability?
) : Fragment.Data {

    data class BroadcastId(
        val idec: String?,
        val progId: String?,
        val programScheduleId: String?
    )

    data class BroadcastTime(
        val duration: Double?,
        val start: Int?,
        val end: Int?,
        val calculatedEnd: Int?
    )

    /**
     * The name is required, while the id and icon may be null.
     */
    data class Channel(
        val id: Int?,
        val icon: Icon1?,
        val name: String
    )

    /**
     * Icon and Icon1 have the same shape but are distinct types. Status uses Icon and Channel uses
     * Icon1, so one cannot be passed where the other is expected.
     */
    data class Icon(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
    )

    data class Icon1(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
    )

    data class Infobox(
        val status: Status?,
        val text: String?
    )

    data class Playability(
        val __typename: String,
        val videoPlayabilityFragment: VideoPlayabilityFragment
    )

    data class PreviewImage(
        val __typename: String,
        val imageComponentFragment: ImageComponentFragment
    )

    data class Section(
        val __typename: String,
        val sectionFragment: SectionFragment
    )

    /**
     * Both title and name must be present; only the icon may be null.
     */
    data class Status(
        val icon: Icon?,
        val title: String,
        val name: String
    )

    data class Tag(
        val __typename: String,
        val tagFragment: TagFragment
    )

    data class Title(
        val episodeTitle: String?,
        val programTitle: String?
    )
}
