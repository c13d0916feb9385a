/*
 * Contract for loading one page of a stream's unpinned messages by stream id.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.usecase.textstream

import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage

interface GetUnpinnedMessagesForTextStreamUseCase {
    suspend operator fun invoke(streamId: String, page: Int): List<TextStreamMessage>
}
