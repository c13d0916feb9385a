/*
 * Loads lists of videos over GraphQL through the injected Apollo client and turns them into domain
 * VideoDefinition objects. Both getVideosByTagsOrSections overloads build a GetMediaVideosQuery
 * from tag and section ids, and differ only in how paging is chosen. getVideosBySidp builds a
 * GetVideoagregatorVideosQuery instead. Each method sends its query through safeQuery and returns
 * null when the response, its root field or its results are missing. Items whose mapping gives
 * null are dropped.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.videocontent

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

import cz.valnovia.sport.zetko.GetMediaVideosQuery
import cz.valnovia.sport.zetko.GetVideoagregatorVideosQuery

import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.VideoDefinition
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

class VideoContentApiDataSource(private val apolloClient: ApolloClient) : VideoContentDataSource {

    override suspend fun getVideosByTagsOrSections(tagIds: List<Int>?, sectionIds: List<Int>?, maxCount: Int?): List<VideoDefinition>? {
        // Ids are sent as strings, so [3, 7] becomes ["3", "7"]; a null list leaves the argument
        // absent from the query instead of sending an empty filter.
        val query = (if (tagIds != null) Optional.presentIfNotNull(tagIds.map { it.toString() }) else Optional.absent())
            .let { tags ->
                (if (sectionIds != null) Optional.presentIfNotNull(sectionIds.map { it.toString() }) else Optional.absent())
                    .let { sections ->
                        // With a limit, request the first page holding maxCount items
                        val page: Optional<Int> = if (maxCount != null) {
                            Optional.present(1)
                        } else {
                            // Without maxCount, both page and page size are left absent, so the
                            // query carries no paging arguments.
                            Optional.absent()
                        }

                        val pageSize: Optional<Int> = if (maxCount != null) {
                            Optional.present(maxCount)
                        } else {
                            Optional.absent()
                        }
                        GetMediaVideosQuery(page, pageSize, tags, sections)
                    }
            }

        val response = apolloClient.safeQuery(query)
        return response?.get_media_videos?.results?.mapNotNull { it.videoFragment.toDomain() }
    }

    override suspend fun getVideosByTagsOrSections(
        tagIds: List<Int>?,
        sectionIds: List<Int>?,
        page: Int,
        pageSize: Int,
    ): List<VideoDefinition>? {
        val query = (if (tagIds != null) Optional.presentIfNotNull(tagIds.map { it.toString() }) else Optional.absent())
            .let { tags ->
                (if (sectionIds != null) Optional.presentIfNotNull(sectionIds.map { it.toString() }) else Optional.absent())
                    .let { sections ->
                        val pageSizeOpt: Optional<Int> = Optional.present(pageSize)
                        // Page and page size are always sent here, unlike in the maxCount
                        // overload.
                        val pageNumberOpt: Optional<Int> = Optional.present(page)
                        GetMediaVideosQuery(pageNumberOpt, pageSizeOpt, tags, sections)
                    }
            }

        val response = apolloClient.safeQuery(query)
        return response?.get_media_videos?.results?.mapNotNull { it.videoFragment.toDomain() }
    }

    override suspend fun getVideosBySidp(
        sidps: List<String>?,
        channel: String?,
        page: Int?,
        pageSize: Int?,
        orderByNewest: Boolean,
    ): List<VideoDefinition>? {

        // Optional.present keeps a null channel or null sidps as an explicit null argument,
        // whereas a null page or pageSize is omitted entirely.
        val channel = Optional.present(channel)
        val sidps = Optional.present(sidps)

        val limit = Optional.presentIfNotNull(pageSize)
        // The page value goes unchanged into the offset argument, so page 2 sends offset 2.
        val offset = Optional.presentIfNotNull(page)
        // Sort order is sent only when newest-first is requested; otherwise the argument is
        // absent.
        val order = if (orderByNewest) Optional.present("newest") else Optional.absent()

        val query =
            GetVideoagregatorVideosQuery(
                limit,
                Optional.absent(),
                order,
                sidps,
                Optional.absent(),
                channel,
                offset,
            )
        val response = apolloClient.safeQuery(query)
        // Both a null result entry and an entry without the fragment are skipped.
        return response?.get_videoagregator_videos?.results
            ?.mapNotNull { it?.videoVideoSchemaFragment?.toDomain() }
    }
}
