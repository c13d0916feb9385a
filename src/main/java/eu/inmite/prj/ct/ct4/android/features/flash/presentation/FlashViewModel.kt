/*
 * Drives the flash screen: it loads the text-stream list, selects the first stream, and publishes
 * a cached, paged flow of that stream's unpinned messages along with its pinned messages. A
 * background coroutine polls once a minute. Each poll refreshes the stream list and compares the
 * stored message total with the total the paging source last reported, then publishes the
 * difference as the new-message count. Opening a stream cancels the poll and restarts it after the
 * pager is built. The selected stream id is kept in SavedStateHandle, so it outlives process
 * recreation.
 */
package eu.inmite.prj.ct.ct4.android.features.flash.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import eu.inmite.prj.ct.ct4.android.features.flash.domain.usecase.GetAllTextStreamsUseCase
import eu.inmite.prj.ct.ct4.android.shared.core.data.State
import eu.inmite.prj.ct.ct4.android.shared.core.data.exception.handleException
import eu.inmite.prj.ct.ct4.android.shared.core.presentation.BaseComponentViewModel
import eu.inmite.prj.ct.ct4.android.shared.data.TextStreamMessagesPagingSource
import eu.inmite.prj.ct.ct4.android.shared.domain.model.utils.ComponentDependencies
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FlashViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getAllTextStreamsUseCase: GetAllTextStreamsUseCase,
    componentDependencies: ComponentDependencies
) : BaseComponentViewModel<FlashScreenState>(
    FlashScreenState(),
    componentDependencies
) {
    /**
     * Holds the most recently started poll loop so cancelCheckingUpdates can stop it. Each start
     * overwrites this reference.
     */
    private var checkUpdateJob: Job? = null

    /**
     * Set by the paging source's total-count callback. While it is still null, checkNewMessages
     * treats it as 0.
     */
    private var loadedTotalMessageCount: Int? = null

    var selectedStreamId: Int?
        get() = savedStateHandle[SELECTED_STREAM_ID]
        set(value) {
            savedStateHandle[SELECTED_STREAM_ID] = value
        }

    companion object {
        private const val SELECTED_STREAM_ID = "selected_stream_id"
    }

    init {
        fetchData()
        startCheckingUpdates()
    }

    fun fetchData() {
        updateState { state -> state.copy(streamList = State.Loading) }
        viewModelScope.launch {
            try {
                val allStreams = getAllTextStreamsUseCase()
                updateState { state -> state.copy(streamList = State.Loaded(allStreams)) }

                if (!allStreams.isNullOrEmpty()) {
                    // A first stream whose id is null is selected as 0.
                    selectedStreamId = allStreams.first().id ?: 0
                    getMessagesForStream()
                }
            } catch (e: Exception) {
                updateState { state ->
                    state.copy(streamList = State.Error(error = e.handleException()))
                }
            }
        }
    }

    fun getMessagesForStream() {
        checkAllTextStreamsAvailability()
        clearNewMessageAvailable()
        cancelCheckingUpdates()
        clearPinnedMessages()
        viewModelScope.launch {
            try {
                val pagingConfig = PagingConfig(pageSize = 10)
                // The factory reads selectedStreamId each time it creates a paging source, so any
                // source created after the selection changes pages the new stream.
                val pager = Pager(
                    config = pagingConfig,
                    pagingSourceFactory = {
                        TextStreamMessagesPagingSource(
                            getMessagesForTextStreamUseCase = componentDependencies.getTextStreamMessagesUseCase,
                            streamId = selectedStreamId.toString(),
                            updateTotalCount = { count ->
                                loadedTotalMessageCount = count
                            },
                            updatePinnedMessages = {
                                messages ->
                                // Update pinned messages
                                updateState { state ->
                                    state.copy(selectedStreamPinnedMessages = messages)
                                }
                            }
                        )
                    }
                )

                // cachedIn keeps loaded pages in viewModelScope, so a new collector, such as a
                // recreated screen, reuses them instead of reloading.
                val flow = pager.flow.cachedIn(viewModelScope)
                updateState { state -> state.copy(selectedStreamUnpinnedMessages = flow) }
            } catch (e: Exception) {
                // Ignore
            }
            // Polling restarts even when building the pager threw.
            startCheckingUpdates()
        }
    }

    private fun clearNewMessageAvailable() {
        updateState { state -> state.copy(newMessagesNumber = null) }
    }

    private fun checkAllTextStreamsAvailability() {
        viewModelScope.launch {
            try {
                val allStreams = getAllTextStreamsUseCase()
                updateState { state ->
                    state.copy(streamList = State.Loaded(allStreams))
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    /**
     * The stream-list refresh is fired off in its own coroutine, while the count lookup is awaited
     * here. A failed lookup ends the check silently.
     */
    private suspend fun checkNewMessages() {
        if (selectedStreamId == null) return

        val totalMessageCountFromDB = try {
            checkAllTextStreamsAvailability()
            componentDependencies.getTotalMessageCountForStreamUseCase(selectedStreamId.toString())
        } catch (e: Exception) {
            return
        }

        try {
            // Example: the store reports 57 and the pager last reported 50, so 7 is published. If
            // the pager has not reported yet, all 57 count as new. A null store total yields null,
            // and nothing is published.
            val newMessageCount = totalMessageCountFromDB?.minus(loadedTotalMessageCount ?: 0)
            // Zero or negative differences leave the earlier count in place. Only
            // clearNewMessageAvailable resets it.
            if ((newMessageCount ?: 0) > 0) {
                // Update state to show that new messages are available
                updateState { state ->
                    state.copy(
                        newMessagesNumber = newMessageCount
                    )
                }
            }
        } catch (_: Exception) {
            // DO NOTHING
        }
    }

    fun cancelCheckingUpdates() {
        checkUpdateJob?.cancel()
    }

    private fun startCheckingUpdates() {
        checkUpdateJob = viewModelScope.launch {
            while (true) {
                // The first check runs 60 seconds after the loop starts, not immediately.
                delay(60000L)
                checkNewMessages()
            }
        }
    }

    private fun clearPinnedMessages() {
        updateState { state -> state.copy(selectedStreamPinnedMessages = null) }
    }
}
