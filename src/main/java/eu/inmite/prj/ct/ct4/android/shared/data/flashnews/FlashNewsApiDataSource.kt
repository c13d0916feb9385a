package eu.inmite.prj.ct.ct4.android.shared.data.flashnews

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import cz.valnovia.sport.zetko.GetPinnedTextStreamMessagesQuery
import cz.valnovia.sport.zetko.GetTextStreamMessagesQuery
import cz.valnovia.sport.zetko.GetTextStreamQuery
import cz.valnovia.sport.zetko.GetTextStreamsQuery
import cz.valnovia.sport.zetko.GetUnpinnedTextStreamMessagesQuery
import eu.inmite.prj.ct.ct4.android.shared.domain.data.utils.toDomain
import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.networking.NetworkConstants
import eu.inmite.prj.ct.ct4.android.shared.networking.safeQuery

class FlashNewsApiDataSource(
    private val apolloClient: ApolloClient,
) : FlashNewsDataSource {

    override suspend fun getAllFlashNewsStreams(): List<TextStream>? {

        val query = GetTextStreamsQuery()
        val response: GetTextStreamsQuery.Data? = apolloClient.safeQuery(query)
        // Returns null when the response or its results list is missing. Returns an empty list
        // when results exist but every entry or fragment is null, since mapNotNull drops those.
        return response?.get_notify_text_streams?.results?.mapNotNull { it?.textStreamFragment?.toDomain() }
    }

    override suspend fun getFlashNewsStream(streamId: String): TextStream? {
        val query = GetTextStreamQuery(streamId = streamId)
        val response: GetTextStreamQuery.Data? = apolloClient.safeQuery(query)
        // Only the first result is used, and any further matches for the id are ignored.
        return response?.get_notify_text_streams_id?.results?.firstOrNull()?.textStreamFragment?.toDomain()
    }

    override suspend fun getPinnedFlashNewsMessages(streamId: String): List<TextStreamMessage> {
        val query = GetPinnedTextStreamMessagesQuery(streamId = streamId)
        val response: GetPinnedTextStreamMessagesQuery.Data? = apolloClient.safeQuery(query)
        // orEmpty turns a missing response into an empty list, so the result is never null.
        return response?.get_notify_messages?.results.orEmpty().mapNotNull { it?.textStreamMessageFragment?.toDomain() }
    }

    override suspend fun getFlashNewsMessagesWithCount(streamId: String, page: Int): TextStreamContent {
        val query = GetTextStreamMessagesQuery(
            streamId = streamId,
            unpinnedPage = Optional.present(page),
            unpinnedPageSize = Optional.present(NetworkConstants.UNPINNED_PAGE_SIZE)
        )
        val response: GetTextStreamMessagesQuery.Data? = apolloClient.safeQuery(query)
        return TextStreamContent(
            pinnedMessages = response?.pinned?.results.orEmpty().map { it.textStreamMessageFragment.toDomain() },
            unpinnedMessages = response?.unpinned?.results.orEmpty().map { it.textStreamMessageFragment.toDomain() },
            totalMessageCount = response?.unpinned?.metadata?.totalCount?.plus(
                response.pinned.metadata.totalCount ?: 0,
            )
        )
    }

    /**
     * Requests page 1 only to read the metadata counts and discards the fetched messages. The sum
     * follows the same null rules as in getFlashNewsMessagesWithCount.
     */
    override suspend fun getTotalMessageCountForStream(streamId: String): Int? {
        val query = GetTextStreamMessagesQuery(
            streamId = streamId,
            unpinnedPage = Optional.present(1),
            unpinnedPageSize = Optional.present(NetworkConstants.UNPINNED_PAGE_SIZE),
        )
        val response: GetTextStreamMessagesQuery.Data? = apolloClient.safeQuery(query)
        return response?.unpinned?.metadata?.totalCount?.plus(
            response.pinned.metadata.totalCount ?: 0,
        )
    }

    override suspend fun getUnpinnedFlashNewsMessages(streamId: String, page: Int): List<TextStreamMessage> {
        val query = GetUnpinnedTextStreamMessagesQuery(
            streamId = streamId,
            unpinnedPage = Optional.present(page),
            unpinnedPageSize = Optional.present(NetworkConstants.UNPINNED_PAGE_SIZE)
        )
        val response: GetUnpinnedTextStreamMessagesQuery.Data? = apolloClient.safeQuery(query)
        return response?.get_notify_messages?.results.orEmpty().map { it.textStreamMessageFragment.toDomain() }
    }
}
