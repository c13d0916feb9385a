/*
 * Groups a podcast's title and program identifier with its fetched videos.
 */
package eu.inmite.prj.ct.ct4.android.features.media.domain.model

import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition

data class PodcastStrip(
    val title: String,
    val sidp: String,
    val podcasts: List<VideoDefinition>
)
