/*
 * Declares the flash-news operations. They list the text streams, fetch one stream and read its
 * messages split into pinned and unpinned. Unpinned messages and the combined content with count
 * are fetched page by page, and a separate call gives a per-stream total message count.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.data

import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

interface FlashNewsRepository {
    suspend fun getAllFlashNewsStreams(): List<TextStream>
    suspend fun getUnpinnedFlashNewsMessages(streamId: String, page: Int): List<TextStreamMessage>
    suspend fun getPinnedFlashNewsMessages(streamId: String): List<TextStreamMessage>
    suspend fun getFlashNewsMessagesWithCount(streamId: String, page: Int): TextStreamContent
    suspend fun getTotalMessageCountForStream(streamId: String): Int
    suspend fun getFlashNewsStream(streamId: String): TextStream
}
