/*
 * Declares suspending episode lookups: the episode after a given video id, and an episode by
 * string id. Both take a card width, and either may return null.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.domain

import cz.alvivel.ivysilani.player.domain.NextEpisode

import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface VideoRepository {

    suspend fun getNextEpisode(
        episodeId: VideoId,
        cardWidth: Int,
    ): NextEpisode?

    suspend fun getEpisode(
        episodeId: String,
        cardWidth: Int,
    ): Episode?

}
