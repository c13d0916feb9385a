/*
 * Pages through a text stream's messages ten at a time through the use case. Each page's total
 * count and pinned messages go to callbacks from the caller, and only unpinned messages reach the
 * paged list.
 */
package eu.inmite.prj.ct.ct4.android.shared.data

import eu.inmite.prj.ct.ct4.android.shared.core.domain.BasePagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream.GetMessagesForTextStreamUseCase

class TextStreamMessagesPagingSource(
    private val getMessagesForTextStreamUseCase: GetMessagesForTextStreamUseCase,
    private val streamId: String,
    private val updateTotalCount: (Int) -> Unit,
    private val updatePinnedMessages: (List<TextStreamMessage>) -> Unit
) : BasePagingSource<TextStreamMessage>() {
    override val pageSize: Int = 10

    override suspend fun fetchData(page: Int): List<TextStreamMessage> {
        val result = getMessagesForTextStreamUseCase(streamId, page)
        // This runs on every page fetch, so the callbacks get fresh values each time. A missing
        // count is reported as 0 and a missing pinned list as empty.
        updateTotalCount(result.totalMessageCount ?: 0)
        updatePinnedMessages(result.pinnedMessages.orEmpty())
        return result.unpinnedMessages
    }
}
