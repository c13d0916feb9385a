/*
 * Episode details for the player. Null indexes become an empty segment list when mapped.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

data class Episode(
    val title: String,
    val showTitle: String,
    val indexes: List<VideoIndex>?,
    val description: String?,

    val images: EpisodeImages,
)
