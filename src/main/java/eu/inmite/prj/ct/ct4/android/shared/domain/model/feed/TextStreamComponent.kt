/*
 * Describes a text-stream article block whose loaded messages and new-message count live in
 * mutable state flows, so observers see updates after construction.
 */
package eu.inmite.prj.ct.ct4.android.shared.domain.model.feed

import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStream
import eu.inmite.prj.ct.ct4.android.shared.domain.model.feed.textstream.TextStreamMessage
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Default arguments create fresh flows starting at State.Idle and 0; copy passes the same flow
 * objects along, so a copy and its original update together.
 */
data class TextStreamComponent(
    override val type: ArticleDetailComponentType = ArticleDetailComponentType.TEXT_STREAM,
    val displayedMessages: Int?,
    val stream: TextStream?,
    val messages: MutableStateFlow<State<List<TextStreamMessage>>> = MutableStateFlow(State.Idle),
    val height: Int?,
    val newMessagesNumber: MutableStateFlow<Int> = MutableStateFlow(0),
    var totalMessageCount: Int?,
) : ArticleDetailComponent()
