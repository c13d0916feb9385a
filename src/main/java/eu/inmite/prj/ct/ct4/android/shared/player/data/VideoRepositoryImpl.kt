/*
 * Implements the domain VideoRepository by passing each call unchanged to the injected
 * VideoDataSource, so results, nulls and exceptions from the source reach callers as they are.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data

import cz.alvivel.ivysilani.player.domain.NextEpisode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.VideoRepository
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

/**
 * Holds no state or cache, so swapping the data source changes behaviour without touching callers.
 */
class VideoRepositoryImpl(
    private val dataSource: VideoDataSource,
) : VideoRepository {
    override suspend fun getNextEpisode(episodeId: VideoId, cardWidth: Int): NextEpisode? {
        return dataSource.getNextEpisode(episodeId, cardWidth)
    }

    override suspend fun getEpisode(episodeId: String, cardWidth: Int): Episode? {
        return dataSource.getEpisode(episodeId, cardWidth)
    }
}
