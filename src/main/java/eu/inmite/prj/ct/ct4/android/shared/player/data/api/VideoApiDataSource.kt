/*
 * Fetches episode metadata through Apollo with MediumMetaQuery, sized by cardWidth, and maps the
 * GraphQL result to domain episodes. Both calls run the same query and differ only in what they
 * take from the result.
 */
package eu.inmite.prj.ct.ct4.android.shared.player.data.api

import com.apollographql.apollo.ApolloClient

import cz.valnovia.sport.vecko.MediumMetaQuery
import cz.alvivel.ivysilani.player.domain.NextEpisode

import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery
import eu.inmite.prj.ct.ct4.android.shared.player.data.VideoDataSource
import eu.inmite.prj.ct.ct4.android.shared.player.data.api.model.toDomain
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.Episode
import eu.inmite.prj.ct.ct4.android.shared.player.domain.model.VideoId

internal class VideoApiDataSource(
    private val apolloClient: ApolloClient,
) : VideoDataSource {
    override suspend fun getNextEpisode(episodeId: VideoId, cardWidth: Int): NextEpisode? {
        val response = apolloClient.safeQuery(
            MediumMetaQuery(episodeId.id, cardWidth),
        )
        // Returns null when the query yields nothing, when the medium has no next episode, or when
        // the mapped episode is not playable.
        return response?.mediaMeta?.nextEpisode?.toDomain()?.takeIf { it.isPlayable }
    }

    override suspend fun getEpisode(episodeId: String, cardWidth: Int): Episode? {
        val response = apolloClient.safeQuery(
            MediumMetaQuery(episodeId, cardWidth),
        )
        return response?.toDomain()
    }
}
