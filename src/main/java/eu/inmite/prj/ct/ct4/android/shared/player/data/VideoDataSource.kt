/*
 * Declares suspend lookups for an episode and for the episode after it, each returning null when
 * none is available.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data

import cz.alvivel.ivysilani.player.domain.NextEpisode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

interface VideoDataSource {
    suspend fun getNextEpisode(episodeId: VideoId, cardWidth: Int): NextEpisode?
    suspend fun getEpisode(episodeId: String, cardWidth: Int): Episode?
}
