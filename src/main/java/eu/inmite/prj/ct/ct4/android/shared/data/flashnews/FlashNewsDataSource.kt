/*
 * Abstracts the source of flash-news streams and messages so callers do not depend on the
 * transport. Stream lookups and the total count are nullable, while message lists and
 * TextStreamContent are always returned.
 */
package eu.inmite.prj.ct.ct4.android.shared.data.flashnews

import eu.inmite.prj.ct.ct4.android.shared.domain.model.TextStreamContent
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

interface FlashNewsDataSource {
    suspend fun getAllFlashNewsStreams(): List<TextStream>?
    suspend fun getFlashNewsStream(streamId: String): TextStream?
    suspend fun getPinnedFlashNewsMessages(streamId: String): List<TextStreamMessage>
    suspend fun getUnpinnedFlashNewsMessages(streamId: String, page: Int): List<TextStreamMessage>
    suspend fun getFlashNewsMessagesWithCount(streamId: String, page: Int): TextStreamContent
    suspend fun getTotalMessageCountForStream(streamId: String): Int?
}
