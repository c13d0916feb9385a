/*
 * Shows one text stream, chosen by the id in the navigation route: it loads the stream's header,
 * exposes its unpinned messages as a cached paging flow, and receives pinned messages through a
 * paging-source callback. The paging source also reports the total message count into
 * loadedTotalMessageCount. A polling job compares that count with the server's count each minute
 * and publishes the difference as newMessagesNumber. A reload clears that badge and the pinned
 * messages and stops polling. Polling restarts once the load has ended.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation.flashnewsdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetTextStreamUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.data.TextStreamMessagesPagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import eu.inmite.prj.ct.ct4.android.shared.navigation.destinations.FlashDetail
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlashDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getTextStreamUseCase: GetTextStreamUseCase,
    componentDependencies: ComponentDependencies,
) : BaseComponentViewModel<FlashDetailScreenState>(
    FlashDetailScreenState(),
    componentDependencies
) {
    private val flashDetail = savedStateHandle.toRoute<FlashDetail>()
    private var checkUpdateJob: Job? = null
    /**
     * Stays null until the paging source reports a total, so until then every message on the
     * server counts as new.
     */
    private var loadedTotalMessageCount: Int? = null

    init {
        getMessagesForStream()
        // The job started here is replaced when the load coroutine finishes, because
        // startCheckingUpdates cancels any earlier job first.
        startCheckingUpdates()
    }

    private fun startCheckingUpdates() {
        // time between checks for updated messages from the stream, in milliseconds
        val checkInterval = 60_000L

        // only one checking loop may run at a time
        stopCheckingUpdate()
        checkUpdateJob = viewModelScope.launch {
            // postpone first check
            delay(checkInterval)
            while (true) {
                // check for new messages
                checkNewMessages()
                delay(checkInterval)
            }
        }
    }

    private suspend fun checkNewMessages() {
        try {
            // For example, 40 loaded and 43 on the server gives 3. A null result gives 0, so the
            // state is left unchanged.
            val messageCount = componentDependencies.getTotalMessageCountForStreamUseCase.invoke(flashDetail.id)
                ?.minus(loadedTotalMessageCount ?: 0)
                ?: 0
            // A zero or negative difference leaves any earlier badge value in place.
            if (messageCount > 0) {
                // we are getting new messages
                updateState {
                    it.copy(newMessagesNumber = messageCount)
                }
            }
        } catch (e: Exception) {
            // just ignore
        }
    }

    /**
     * Stopping polling before the load keeps the checker away from a count that is about to be
     * replaced.
     */
    fun getMessagesForStream() {
        clearNewMessageAvailable()
        clearPinnedMessages()
        stopCheckingUpdate()

        viewModelScope.launch {
            try {
                val textStream = getTextStreamUseCase(flashDetail.id)
                updateState {
                    it.copy(textStream = State.Loaded(textStream))
                }

                // Each reload builds a new Pager. cachedIn keeps loaded pages for collectors for
                // as long as the ViewModel lives.
                val flow = Pager(
                    config = PagingConfig(pageSize = 10),
                    pagingSourceFactory = {
                        TextStreamMessagesPagingSource(
                            componentDependencies.getTextStreamMessagesUseCase,
                            flashDetail.id,
                            { loadedTotalMessageCount = it },
                            { messages -> updateState { it.copy(pinnedMessages = messages) } }
                        )
                    }
                ).flow
                    .cachedIn(viewModelScope)

                updateState { it.copy(unpinnedMessages = flow) }
            } catch (e: Exception) {
                // On failure, unpinnedMessages keeps whatever flow it held before.
                updateState {
                    it.copy(textStream = State.Error(handleException(e)))
                }
            }

            // Polling resumes after both success and failure, and the first check comes one full
            // interval later.
            startCheckingUpdates()
        }
    }

    private fun stopCheckingUpdate() {
        checkUpdateJob?.cancel()
    }

    private fun clearNewMessageAvailable() {
        updateState { it.copy(newMessagesNumber = null) }
    }

    private fun clearPinnedMessages() {
        updateState { it.copy(pinnedMessages = null) }
    }
}
