/*
 * Loads video lists with two Apollo GraphQL queries and maps each result item to a
 * VideoDefinition. Nullable arguments become Apollo Optional values before each query is built,
 * and a missing response or result list yields null.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import cz.valnovia.sport.zetko.GetMediaVideosQuery
import cz.valnovia.sport.zetko.GetVideoagregatorVideosQuery
import eu.inmite.prj.ct.ct4.android.shared.data.videocontent.VideoContentDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

/**
 * Implementation of [VideoContentDataSource] using Apollo GraphQL client to load videos.
 */
internal class VideoContentApiDataSource(
    private val apolloClient: ApolloClient
) : VideoContentDataSource {

    override suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        maxCount: Int?
    ): List<VideoDefinition>? {
        // Ids go out as strings; a null list becomes absent, while an empty one stays present.
        val optionalTagIds = tagIds
            ?.map { it.toString() }
            ?.let { Optional.present(it) }
            ?: Optional.absent()
        val optionalSectionIds = sectionIds
            ?.map { it.toString() }
            ?.let { Optional.present(it) }
            ?: Optional.absent()
        // With maxCount given, the first argument is the fixed value 1 and the second is maxCount
        // (10 gives 1 and 10); a null maxCount leaves both absent.
        val query = GetMediaVideosQuery(
            maxCount?.let { Optional.present(1) } ?: Optional.absent(),
            maxCount?.let { Optional.present(it) } ?: Optional.absent(),
            optionalTagIds,
            optionalSectionIds
        )
        val data = apolloClient.safeQuery(query = query)
        // Items whose conversion returns null are dropped.
        return data?.get_media_videos?.results?.mapNotNull { it.videoFragment.toDomain() }
    }

    override suspend fun getVideosBySidp(sidps: List<String>, channel: String): List<VideoDefinition>? {
        // The channel is always sent as present.
        val optionalChannel = channel.let { Optional.present(it) }
        val query = GetVideoagregatorVideosQuery(
            sidp = Optional.present(sidps),
            channel = optionalChannel
        )
        val data = apolloClient.safeQuery(query = query)
        return data?.get_videoagregator_videos?.results?.mapNotNull { it?.videoVideoSchemaFragment?.toDomain() }
    }
}
