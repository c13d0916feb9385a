/*
 * Holds a GraphQL fragment's result for a video as immutable data classes that nest the way the
 * selections nest. Nearly every field is nullable, so readers must check each level for null.
 */
package cz.valnovia.sport.zetko.fragment

import com.apollographql.apollo.api.Fragment

data class VideoVideoSchemaFragment(
    val playableNow: Boolean?,
    val playability: Playability?,
    val episode: Episode?,
    val video: Video?,
) : Fragment.Data {
    /**
     * The qualified name refers to the package-level Playability fragment, not to this nested
     * class. Only this wrapper's two fields are non-null.
     */
    data class Playability(
        val __typename: String,
        val playability: cz.valnovia.sport.zetko.fragment.Playability,
    )

    data class Episode(
        val episodeTitle: String?,
    )

    data class Video(
        val imageUrl: String?,
        val videoId: String?,
        val title: String?,
        val versions: List<Version?>?,
        val broadcast: Broadcast?,
    )

    /**
     * Video.versions may be null, and so may any element in it. The same holds for indexes here.
     */
    data class Version(
        val duration: Double?,
        val isDefault: Boolean?,
        val versionId: String?,
        val indexes: List<Index?>?,
    )

    data class Index(
        val indexId: String?,
    )

    data class Broadcast(
        val premiere: Premiere?,
    )

    data class Premiere(
        val dateTime: String?,
    )
}
