/*
 * Optional episode image URLs. Only card is used as the playback image.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain.model

data class EpisodeImages(
    val card: String?,
    val program: String?,
)
