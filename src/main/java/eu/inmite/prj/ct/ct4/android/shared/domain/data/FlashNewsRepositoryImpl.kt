/*
 * Implements flash news as a thin layer over FlashNewsDataSource that turns its nullable results
 * into non-null ones. A missing stream list becomes empty, a missing count becomes zero and a
 * missing single stream throws. Message lists and paged content are forwarded unchanged.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.shared.data.flashnews.FlashNewsDataSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

class FlashNewsRepositoryImpl(private val dataSource: FlashNewsDataSource) : FlashNewsRepository {
    override suspend fun getAllFlashNewsStreams(): List<TextStream> {
        // orEmpty lets callers iterate without a null check, but a null from the data source and
        // an empty stream list then look the same.
        return dataSource.getAllFlashNewsStreams().orEmpty()
    }

    override suspend fun getUnpinnedFlashNewsMessages(streamId: String, page: Int): List<TextStreamMessage> {
        return dataSource.getUnpinnedFlashNewsMessages(streamId, page)
    }

    override suspend fun getPinnedFlashNewsMessages(streamId: String): List<TextStreamMessage> {
        return dataSource.getPinnedFlashNewsMessages(streamId)
    }

    override suspend fun getFlashNewsMessagesWithCount(streamId: String, page: Int): TextStreamContent {
        return dataSource.getFlashNewsMessagesWithCount(streamId, page)
    }

    override suspend fun getTotalMessageCountForStream(streamId: String): Int {
        // Falling back to 0 means an unknown count cannot be told apart from a stream that has no
        // messages.
        return dataSource.getTotalMessageCountForStream(streamId) ?: 0
    }

    override suspend fun getFlashNewsStream(streamId: String): TextStream {
        // A missing stream throws here; the screens show their error state.
        return dataSource.getFlashNewsStream(streamId)!!
    }
}
